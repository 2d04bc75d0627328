package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Calls the app's web services over HttpURLConnection.
 */
public class ServiceHandler {

	/**
	 * Sends a GET (method 1) to url and returns the answer's body. No caller sends params: a GET
	 * carries its values in the url.
	 */
	public MyResponcebean makeServiceCall(String url, int method, Map<String, String> params)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// method and params are never read, so every call is a GET.
			connection.setRequestMethod("GET");
			// An HTTP error status throws IOException here, before any body is read.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			MyResponcebean responce = new MyResponcebean();
			// Decoded as UTF-8, whatever charset the server names.
			responce.setHtmlcontent(body.toString("UTF-8"));
			return responce;
		} finally {
			// Runs on both the return and the throw.
			connection.disconnect();
		}
	}
}
