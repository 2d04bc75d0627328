/*
 * Fetches a list of apps from a fixed JSON web service and turns each entry into an AppsBean. Both
 * constructors create the ServiceHandler that makes the call, and getAppsList parses its response
 * text.
 */
package utils;

import android.app.Activity;

import com.cytatra.photoframe.divadandiphotoframes.AppsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class Commonmethods {
	
	ServiceHandler serviceHandler = null;
	Activity activity = null;
	public Commonmethods() {
		serviceHandler = new ServiceHandler();
	}
	
	public Commonmethods(Activity mactivity) {

		serviceHandler = new ServiceHandler();
		
		activity = mactivity;
	}
	
	public  ArrayList<AppsBean> getAppsList()
	{
		AppsBean appsBean;
		ArrayList<AppsBean> appsbeanArrayList = new ArrayList<AppsBean>();
		JSONArray jsonArray_apps;
		JSONObject jsonObject_single_app;
		try { 
			 StringBuffer urlString =new StringBuffer();
			 urlString.append("http://apps-service.example/json_services/get_app_list");
		     MyResponcebean myResponcebean = serviceHandler.makeServiceCall(urlString.toString(), 1, null);
			JSONObject jsonObject = new JSONObject(myResponcebean.getHtmlcontent());
			// Only a success value of 1 leads to reading "result"; any other value returns an
			// empty list.
			int success = jsonObject.getInt("success");
			if(success == 1 ){
				jsonArray_apps = jsonObject.getJSONArray("result");
                if(jsonArray_apps!=null&&jsonArray_apps.length()!=0)
                {
                   for(int j=0;j<jsonArray_apps.length();j++)
                   {
                	   jsonObject_single_app = jsonArray_apps.getJSONObject(j);
                	                        appsBean = new AppsBean();
                	                        // Each element needs both "app_image" and "app_url"; a
                	                        // missing key throws a JSONException, which stops the
                	                        // loop.
                	                        appsBean.setAppImage(jsonObject_single_app.getString("app_image"));
                	                        appsBean.setAppLink(jsonObject_single_app.getString("app_url")); 
                	                        appsbeanArrayList.add(appsBean);

                	    }     
                   
                }
			}

			
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		
		catch (Exception e) {
		
			// Errors are only printed, so the caller gets whatever beans were added before the
			// failure, possibly none.
			e.printStackTrace();
		}
		
		return appsbeanArrayList;
				
	}

}
