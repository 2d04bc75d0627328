/*
 * Full-screen pager over the image paths in the static ViewFilesActivity.itemList, opened at the
 * index passed as the "pos" extra, with a banner ad and buttons that each act on the path at
 * currentPos. Set-as-wallpaper decodes that file at screen size through decodeFile. Four share
 * buttons send it as an ACTION_SEND stream, three of them pinned to one app's package. Delete
 * removes the file after a confirm dialog and restarts the gallery screen. PageChangeListener
 * keeps currentPos in step with swiping, so every action follows the page in view.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class DoneActivity extends Activity {

	/**
	 * Screen size in pixels, filled in onCreate and used both as the decode target and as the
	 * suggested wallpaper size.
	 */
	int width, height;
	ImageView localImageView;
	ImageView wallpaper, facebook, instagram, whatsapp, more, delete;
	WallpaperManager wallpaperManager;
	Bitmap bm;
	ViewPager myPager;
	Bundle bundle;
	/**
	 * pos is the start index from the intent; currentPos is the page the buttons act on, starting
	 * equal to pos and then updated while the pager scrolls.
	 */
	private int pos = 0;
	public AdView adView;
	private int currentPos = 0;

	/**
	 * Scratch path shared by all handlers; each sets it from itemList at currentPos right before
	 * use, so no handler depends on another having run.
	 */
	String imgPathString;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done);
		// Must follow setContentView, since setAdmobBannerAds looks up the ad view in the inflated
		// layout.
		setAdmobBannerAds();
		// The launching intent must carry extras, or getExtras returns null and getInt throws;
		// with extras but no "pos" key the pager starts at page 0.
		bundle = getIntent().getExtras();
		pos = bundle.getInt("pos");
		currentPos = pos;
		myPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerAdapter adapter = new ViewPagerAdapter(DoneActivity.this,
				ViewFilesActivity.itemList);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(pos);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;

		wallpaper = (ImageView) findViewById(R.id.done_setwallpaper);
		facebook = (ImageView) findViewById(R.id.facebook);
		instagram = (ImageView) findViewById(R.id.instagram);
		whatsapp = (ImageView) findViewById(R.id.whatsapp);
		more = (ImageView) findViewById(R.id.more);
		delete = (ImageView) findViewById(R.id.done_delete);

		myPager.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

				}
				return false;
			}
		});

		myPager.setOnPageChangeListener(new PageChangeListener());
		wallpaperManager = WallpaperManager.getInstance(this);
		wallpaper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				try {
					imgPathString = ViewFilesActivity.itemList
							.get(currentPos);
					Bitmap localBitmap = DoneActivity.decodeFile(imgPathString,
							width, height);
					// decodeFile returns null on failure; turning that into FileNotFoundException,
					// an IOException, sends it to the catch below, so the error toast shows and
					// the success toast is skipped.
					if (localBitmap == null)
						throw new FileNotFoundException(imgPathString);

					wallpaperManager.setBitmap(localBitmap);
					wallpaperManager.suggestDesiredDimensions(
							width, height);
				} catch (IOException localIOException) {
					Toast.makeText(getApplicationContext(),
							DoneActivity.this.getResources().getString(R.string.msg_error),
							Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(getApplicationContext(),
						DoneActivity.this.getResources().getString(R.string.msg_wallpaper),
						Toast.LENGTH_SHORT).show();

			}
		});

		facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imgPathString = ViewFilesActivity.itemList
						.get(currentPos);
				File media = new File(imgPathString);
				Uri uri = Uri.fromFile(media);
                String type = "image/*";

				String caption = "Made with #"
						+ getResources().getString(R.string.app_name)
						+ " android app";

				createFacebookAppIntent(type, uri, caption);

			}
		});

		instagram.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imgPathString = ViewFilesActivity.itemList
						.get(currentPos);
				File media = new File(imgPathString);
				Uri uri = Uri.fromFile(media);
                String type = "image/*";

				String caption = "Made with #"
						+ getResources().getString(R.string.app_name)
						+ " android app";

				createInstagramIntent(type, uri, caption);
			}
		});

		whatsapp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imgPathString = ViewFilesActivity.itemList
						.get(currentPos);
				File media = new File(imgPathString);
				Uri uri = Uri.fromFile(media);
                String type = "image/*";

				String caption = "Made with #"
						+ getResources().getString(R.string.app_name)
						+ " android app";

				createWhatsAppIntent(type, uri, caption);
			}
		});

		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// This intent names no package, so the chooser lists every app that accepts an
				// image send; the text adds a Play Store link built from this app's package name.
				Intent localIntent = new Intent(Intent.ACTION_SEND);
				localIntent.setType("image/jpg");
				String appname = getResources().getString(R.string.app_name);
				localIntent.putExtra(Intent.EXTRA_SUBJECT, appname);
				localIntent.putExtra(
						Intent.EXTRA_TEXT,
						getResources().getString(R.string.msg_share)
								+ "'"
								+ appname
								+ "' at\nhttps://play.google.com/store/apps/details?id="
								+ getPackageName());
				imgPathString = ViewFilesActivity.itemList
						.get(currentPos);
				localIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(imgPathString)));
				DoneActivity.this.startActivity(Intent.createChooser(
						localIntent, "Share Via"));

			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						DoneActivity.this);
				alertDialog.setTitle(DoneActivity.this.getResources().getString(R.string.title_confirm));
				alertDialog
						.setMessage(DoneActivity.this.getResources().getString(R.string.msg_sure_delete));

				// The positive button carries the cancel label and only dismisses; the deletion
				// sits on the negative button, labelled ok.
				alertDialog.setPositiveButton(DoneActivity.this.getResources()
						.getString(R.string.action_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});

				alertDialog.setNegativeButton(DoneActivity.this.getResources()
						.getString(R.string.action_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								imgPathString = ViewFilesActivity.itemList
										.get(currentPos);
								File file = new File(imgPathString);
								// delete returns false rather than throwing when the file cannot
								// be removed, and the toast picks its message from that flag.
								boolean deleted = file.delete();
								dialog.dismiss();
								Toast.makeText(getApplicationContext(),DoneActivity.this.getResources().getString(deleted ? R.string.msg_delete : R.string.msg_error),
										Toast.LENGTH_SHORT).show();
								// The gallery activity is closed through its static instance and a
								// new one is started before this screen finishes, so the user
								// returns to a newly created gallery rather than the old one.
								ViewFilesActivity.instance.finish();
								Intent i = new Intent(DoneActivity.this,
										ViewFilesActivity.class);
								startActivity(i);

								finish();
							}
						});

				// With cancelable off, back and outside taps do not close the dialog; one of the
				// two buttons must be pressed.
				alertDialog.setCancelable(false);
				alertDialog.show();


			}
		});

	}

	/**
	 * Arms a direction check once per drag that ends in settling, then compares recorded pixel
	 * offsets on the next scroll callback; every scroll callback also copies its position into
	 * currentPos.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		private boolean checkDirection = false;
		private boolean scrollStarted = true;
		ArrayList<Integer> comp_ary = new ArrayList<Integer>();

		@Override
		public void onPageScrollStateChanged(int state) {
			// A drag sends DRAGGING, which clears scrollStarted, then SETTLING, which arms
			// checkDirection and sets scrollStarted, then IDLE, which clears it again; because
			// scrollStarted starts as true, a SETTLING that is the very first state change does
			// not arm the check.
			if (!scrollStarted && state == ViewPager.SCROLL_STATE_SETTLING) {
				scrollStarted = true;
				checkDirection = true;
			} else {
				scrollStarted = false;
			}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			// Offsets accumulate on every callback until a check runs and replaces the list, so
			// index 2 is the third offset recorded since the last check.
			comp_ary.add(positionOffsetPixels);
			currentPos = position;

			try {
				if (checkDirection) {// Scroll Check Start

					// A last offset larger than the third counts as one direction and a smaller
					// one as the other; equal offsets change nothing. With fewer than three
					// entries, get(2) throws, the empty catch swallows it, and checkDirection
					// stays true, so the next callback retries with a longer list.
					if (comp_ary.get(2) < comp_ary.get(comp_ary.size() - 1)) {
						pos = myPager.getCurrentItem();
						// The post-increment changes pos only after setCurrentItem has read it, so
						// the pager is handed its current item and pos ends one higher; the branch
						// below mirrors this with a decrement.
						myPager.setCurrentItem(pos++);
					} else if (comp_ary.get(2) > comp_ary
							.get(comp_ary.size() - 1)) {
						pos = myPager.getCurrentItem();
						myPager.setCurrentItem(pos--);
					}
					checkDirection = false;
					comp_ary = new ArrayList<Integer>();
				}
			} catch (Exception e) {

			}

		}

		@Override
		public void onPageSelected(int position) {

		}

	}

	/**
	 * Decodes the file subsampled by a power of two so it is not much larger than reqWidth x
	 * reqHeight.
	 */
	public static Bitmap decodeFile(String p_path, int reqWidth, int reqHeight) {
		Bitmap newBitmap = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// This pass fills only o's size fields. A fresh stream is opened below because this
			// one has been consumed. If the header cannot be read, outWidth and outHeight are -1,
			// so with positive required sizes the loop never runs and scale stays 1.
			FileInputStream bounds = new FileInputStream(p_path);
			BitmapFactory.decodeStream(bounds, null, o);
			bounds.close();
			final int REQUIRED_WIDTH = reqWidth;
			final int REQUIRED_HEIGHT = reqHeight;
			int scale = 1;

                // Doubles scale while halving again still covers both sizes, e.g. 4000x3000 for
                // 1080x720 gives scale 2 (2000x1500): a further halving to 1000 wide would fall
                // below 1080.
                while (o.outWidth / scale / 2 >= REQUIRED_WIDTH
                        && o.outHeight / scale / 2 >= REQUIRED_HEIGHT) {
                    scale *= 2;
                }

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream = new FileInputStream(p_path);
			newBitmap = BitmapFactory.decodeStream(stream, null, o2);
			stream.close();
		} catch (IOException e) {

		}
		// Returns null if the file is missing or cannot be decoded.
		return newBitmap;

	}

	public void setAdmobBannerAds() {
		adView = (AdView) findViewById(R.id.adView1);
		AdRequest request1 = new AdRequest.Builder().build();
		adView.loadAd(request1);
	}

	/**
	 * Each of the three pinned helpers builds an ACTION_SEND with the file URI as the stream and a
	 * caption as text, then setPackage limits the chooser to one app's package.
	 */
	private void createInstagramIntent(String type, Uri media,
									   String caption) {


		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(type);
		share.putExtra(Intent.EXTRA_STREAM, media);

		share.putExtra(Intent.EXTRA_TEXT,
				"Made with #"
						+ getResources().getString(R.string.app_name) + " android app");

		share.setPackage("com.instagram.android");

		startActivity(Intent.createChooser(share, "Share to"));
	}


	private void createWhatsAppIntent(String type, Uri media,
									   String caption) {

		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType(type);
		share.putExtra(Intent.EXTRA_STREAM, media);

		share.putExtra(Intent.EXTRA_TEXT,
				caption);

		share.setPackage("com.whatsapp");

		startActivity(Intent.createChooser(share, "Share to"));
	}

	private void createFacebookAppIntent(String type, Uri media,
										String caption) {

		Intent share = new Intent(Intent.ACTION_SEND);


		share.setType(type);

		share.putExtra(Intent.EXTRA_STREAM, media);

		share.putExtra(Intent.EXTRA_TEXT,
				"Made with #"
						+ getResources().getString(R.string.app_name) + " android app");

		share.setPackage("com.facebook.katana");

		startActivity(Intent.createChooser(share, "Share to"));

	}

}
