/*
 * Shows the files found in MainActivity.APP_FILE_PATH as a grid and opens DoneActivity for the
 * tapped one. onCreate binds an ImageAdapter to the GridView and starts AsyncTaskLoadFiles. That
 * task clears the adapter on the UI thread, lists the directory in the background, and sends each
 * absolute path back through publishProgress so that onProgressUpdate can add it to the adapter.
 * onPostExecute then refreshes the grid once. A click sends DoneActivity the path at the clicked
 * position in the static itemList, together with the position itself.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class ViewFilesActivity extends Activity{

	ImageAdapter myImageAdapter;
	public AdView adView;
	 public static  Activity instance;
    public static ArrayList<String> itemList = new ArrayList<String>();
    AsyncTaskLoadFiles myAsyncTaskLoadFiles;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfiles);
        // instance is static, so it refers to the most recently created activity of this type
        // until another one replaces it.
        instance=this;
        
        GridView gridview = (GridView) findViewById(R.id.gridview);

        myImageAdapter = new ImageAdapter(this);
        gridview.setAdapter(myImageAdapter);

        // The task fills the same adapter that the grid displays, so the adapter must be attached
        // before the task starts.
        myAsyncTaskLoadFiles = new AsyncTaskLoadFiles(myImageAdapter);
        myAsyncTaskLoadFiles.execute();

        gridview.setOnItemClickListener(myOnItemClickListener);
    }
  
    
    public class AsyncTaskLoadFiles extends AsyncTask<Void, String, Void>{

        File targetDirectory;
        ImageAdapter myTaskAdapter;
   
        public AsyncTaskLoadFiles(ImageAdapter adapter){
            myTaskAdapter = adapter;
        }
   
        @Override
        protected Void doInBackground(Void... params) {
            // targetDirectory is assigned in onPreExecute, which runs before doInBackground, so it
            // is already set when it is read here.
            File[] allFiles = targetDirectory.listFiles();
 
            
            // count is the last valid index; for example, three files give count 2, and the loop
            // visits indices 0 to 2.
            int count=allFiles.length-1;
            for(int i = 0; i <=count; i++){
                do {
                    File selectedFile = allFiles[i];
                    // Paths go to the UI thread one at a time because onProgressUpdate, where the
                    // adapter is changed, runs there.
                    publishProgress(selectedFile.getAbsolutePath());
                } while(isCancelled());
            }
 	
            return null;
        }
   
        @Override
        protected void onPostExecute(Void result) {
            // The grid is refreshed once, after all paths have been added.
            myTaskAdapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
   
        @Override
        protected void onPreExecute() {
            targetDirectory = MainActivity.APP_FILE_PATH;

            // Clearing first stops paths from an earlier run from appearing twice.
            myTaskAdapter.clear();

            super.onPreExecute();
        }
   
        @Override
        protected void onProgressUpdate(String... values) {
            myTaskAdapter.add(values[0]);

            super.onProgressUpdate(values);
        }
    }
    
    
  
    AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                long id) {
            
            Intent intent = new Intent(ViewFilesActivity.this,DoneActivity.class);
            // The path is looked up by position in the static itemList, not in the adapter;
            // "IMG_PATH" and "pos" are the extra keys that DoneActivity receives.
            intent.putExtra("IMG_PATH", itemList.get(position));
            intent.putExtra("pos", position);
            startActivity(intent);
        
            
        }};
        
    public void setAdmobBannerAds()
    {
        adView = (AdView) this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
// Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
}
