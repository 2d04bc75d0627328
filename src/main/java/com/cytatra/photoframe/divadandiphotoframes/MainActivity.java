/*
 * Gets styled text back from TextActivity, shows it in a TextView, renders that view into a new
 * PNG in the app's picture folder, and opens the photo grid. onCreate sets the static
 * APP_FILE_PATH, which ViewFilesActivity and the tests read, so it must run before any save or
 * listing. The text's style arrives only through onActivityResult, as extras keyed "text",
 * "textSize", "textColor" and "textTypeface".
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The launcher screen: shows the text styled in TextActivity, keeps it as a PNG in the app folder
 * and opens the folder's grid.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * The app's image folder, listed by ViewFilesActivity.
	 */
	public static File APP_FILE_PATH;
	/**
	 * Request code matched in onActivityResult, so results from any other request are ignored.
	 */
	static final int REQUEST_TEXT = 1;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// mkdirs creates the folder when it is absent and does nothing when it already exists.
		APP_FILE_PATH = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		APP_FILE_PATH.mkdirs();
		textView = (TextView) findViewById(R.id.txtShow);

		findViewById(R.id.btnAddText).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnMyPhotos).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddText:
			// Started for a result so that the styled text comes back through onActivityResult.
			startActivityForResult(new Intent(this, TextActivity.class), REQUEST_TEXT);
			break;
		case R.id.btnSave:
			saveText();
			break;
		case R.id.btnMyPhotos:
			startActivity(new Intent(this, ViewFilesActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled TextActivity, as after its Clear button, leaves the shown text as it was.
		if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
			String[] fontFamilies = getResources().getStringArray(R.array.FontFamily);
			textView.setText(data.getStringExtra("text"));
			// setTextSize(int) counts in sp, so 30 becomes 30 × scaledDensity pixels.
			textView.setTextSize(data.getIntExtra("textSize", 18));
			textView.setTextColor(data.getIntExtra("textColor", Color.BLUE));
			// The typeface extra is an index into the FontFamily array of asset paths, so the
			// default 0 picks its first font.
			textView.setTypeface(Typeface.createFromAsset(getAssets(),
					fontFamilies[data.getIntExtra("textTypeface", 0)]));
		}
	}

	/**
	 * Draws the text view into a bitmap and writes it as a new PNG in APP_FILE_PATH.
	 */
	void saveText() {
		// The bitmap takes the view's current laid-out size, so saving needs the view to have been
		// laid out with a non-zero size.
		Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(),
				Bitmap.Config.ARGB_8888);
		textView.draw(new Canvas(bitmap));
		try {
			// createTempFile adds a unique part between "text_" and ".png", so each save makes a
			// new file instead of overwriting the last.
			File file = File.createTempFile("text_", ".png", APP_FILE_PATH);
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
