/*
 * Feeds a ViewPager from a list of image file paths, building one full-page ImageView for a page
 * when the pager asks and removing it when the page is dropped. The returned ImageView is also the
 * page's key, which is why isViewFromObject compares by identity.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through image files, one full-page ImageView per path.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<String> paths;

	public ViewPagerAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		// The page count follows the held list's size on each call.
		return paths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_CENTER scales the whole image into the page while keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageURI(Uri.fromFile(new File(paths.get(position))));
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added for this page.
		container.removeView((View) object);
	}
}
