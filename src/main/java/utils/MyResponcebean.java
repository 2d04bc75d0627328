package utils;

/**
 * Holds the body of a service answer.
 */
public class MyResponcebean {

	/**
	 * Null until setHtmlcontent is called.
	 */
	String htmlcontent;

	public String getHtmlcontent() {
		return htmlcontent;
	}

	public void setHtmlcontent(String htmlcontent) {
		this.htmlcontent = htmlcontent;
	}
}
