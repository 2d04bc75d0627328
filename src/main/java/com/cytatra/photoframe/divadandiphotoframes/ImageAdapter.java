/*
 * Grid adapter whose data is the static ViewFilesActivity.itemList of file paths, so add and clear
 * change the same list DoneActivity pages through. getView inflates grid_item only when no view is
 * recycled, caches its picture ImageView as a tag, and loads the path at that position into it as
 * a file URI.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ImageAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;

	public ImageAdapter(Context context)
    {
		mInflater = LayoutInflater.from(context);
	}
	void add(String path) {
		ViewFilesActivity.itemList.add(path);
	}
	void clear() {
		ViewFilesActivity.itemList.clear();
	}
	public int getCount() {
		return ViewFilesActivity.itemList.size();
	}

	public String getItem(int position) {
		return ViewFilesActivity.itemList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View view, ViewGroup group) {
		View newView = view;
		ImageView picture;

		if (view == null) {

			newView = mInflater.inflate(R.layout.grid_item, group, false);

			// Caching the child under the R.id.picture key lets recycled views skip findViewById.
			newView.setTag(R.id.picture, newView
					.findViewById(R.id.picture));
		}

		picture = (ImageView) newView.getTag(R.id.picture);

		picture.setImageURI(Uri.fromFile(new File(getItem(position))));

		return newView;
	}

}
