/*
 * Screen for styling one piece of text, with the EditText as a live preview. Size comes from a
 * seek bar, the font from a Gallery fed by FontAdapter, the style from bold and italic buttons,
 * and the colour from a picker dialog. Apply returns the text, size, font index and colour as
 * RESULT_OK extras. Clear finishes without setting a result, so the caller gets RESULT_CANCELED.
 * The font is sent as a position in the FontFamily array, which this class and FontAdapter both
 * read, so the caller must resolve it against the same array.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class TextActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	EditText editText;
	ImageButton colorButton;
	String text_str;
	/**
	 * Defaults until the user acts: blue text at 18 sp.
	 */
	int selected_color, fsize = 18;
	private SeekBar seekBar;
	public AdView adView;
	/**
	 * Index into fontFamilies of the last selected font, returned as "textTypeface"; 0 until
	 * onItemSelected runs.
	 */
	int pos;
	String[] fontFamilies;

	/**
	 * Plain face of the chosen font, kept so the normal button can drop bold or italic; null until
	 * a font is selected.
	 */
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.text_activity);
		editText = (EditText) findViewById(R.id.tvw);
		seekBar = (SeekBar) findViewById(R.id.seekbarRound);
		colorButton = (ImageButton) findViewById(R.id.btnColor);
		selected_color = Color.BLUE;
		text_str = editText.getText().toString();

		editText.setTextSize(fsize);
		editText.setTextColor(selected_color);
		colorButton.setBackgroundColor(selected_color);

		fontFamilies = getResources().getStringArray(R.array.FontFamily);

		setAdmobBannerAds();

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public final void onProgressChanged(SeekBar bar,
					int progress, boolean fromUser) {
				// Progress 0 maps to 10 sp, so progress 8 gives the starting 18; the top of the
				// range is the bar's max plus 10.
				fsize = (progress + 10);
				editText.setTextSize(fsize);

			}

			@Override
			public final void onStartTrackingTouch(
					SeekBar bar) {
			}

			@Override
			public final void onStopTrackingTouch(SeekBar bar) {
			}
		});

		Gallery localGallery = (Gallery) findViewById(R.id.fontGalley);

		localGallery.setAdapter(new FontAdapter(this));
		localGallery.setOnItemSelectedListener(this);

		findViewById(R.id.btnB).setOnClickListener(this);

		findViewById(R.id.btnI).setOnClickListener(this);

		findViewById(R.id.btnBI).setOnClickListener(this);

		findViewById(R.id.btnN).setOnClickListener(this);

		findViewById(R.id.btnColor).setOnClickListener(this);

		findViewById(R.id.btnApply).setOnClickListener(this);
		findViewById(R.id.btnClear).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnB:
			// Style is applied over the current typeface; NORMAL goes back to the chosen font's plain
			// face.
			editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
			break;
		case R.id.btnI:
			editText.setTypeface(editText.getTypeface(), Typeface.ITALIC);
			break;
		case R.id.btnBI:
			editText.setTypeface(editText.getTypeface(),
					Typeface.BOLD_ITALIC);
			break;
		case R.id.btnN:
			// If no font has been selected yet, typeface is null and TextView falls back to the
			// default face in the normal style.
			editText.setTypeface(typeface, Typeface.NORMAL);
			break;
		case R.id.btnColor:
			showColorPickDialogue();
			break;
		case R.id.btnApply:

			text_str = editText.getText().toString();
			Intent localIntent = new Intent();
			localIntent.putExtra("text", text_str);
			localIntent.putExtra("textSize", fsize);
			// Sends the gallery position rather than the Typeface object, which cannot be put in
			// an intent extra.
			localIntent.putExtra("textTypeface", pos);
			localIntent.putExtra("textColor", selected_color);

			// setResult must come before finish for the extras to reach the caller.
			setResult(RESULT_OK, localIntent);
			finish();
			break;
		case R.id.btnClear:
			finish();
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		pos = position;
		// Loads the asset on every selection; the position matches FontAdapter's cell because both
		// read R.array.FontFamily.
		typeface = Typeface
				.createFromAsset(getAssets(), fontFamilies[position]);
		editText.setTypeface(typeface);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void showColorPickDialogue() {
		AlertDialog.Builder colorPickAlert = new AlertDialog.Builder(this);
		colorPickAlert.setTitle(getResources().getString(R.string.title_color));
		View dialoglayout = getLayoutInflater().inflate(R.layout.color_dialog,
				null);
		colorPickAlert.setView(dialoglayout);
		final ColorPicker picker = (ColorPicker) dialoglayout
				.findViewById(R.id.picker);
		SVBar svBar = (SVBar) dialoglayout.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) dialoglayout
				.findViewById(R.id.opacitybar);
		Button colorSelectedBtn = (Button) dialoglayout
				.findViewById(R.id.button1);
		final AlertDialog colorDialog = colorPickAlert.show();
		// Starts the picker on the current colour, so the dialog opens on the colour already in
		// use.
		picker.setColor(selected_color);
		colorSelectedBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the confirmed colour is kept; closing the dialog otherwise keeps the old one.
				selected_color = picker.getColor();
				// The hint takes the colour too, so an empty field still previews it.
				editText.setHintTextColor(selected_color);
				editText.setTextColor(selected_color);
				colorButton.setBackgroundColor(selected_color);
				colorDialog.dismiss();
			}
		});
		// Linking the bars makes their saturation, value and opacity changes feed into the
		// picker's colour, which the select button reads.
		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);

	}

	public void setAdmobBannerAds() {
		adView = (AdView) findViewById(R.id.adView1);
		AdRequest request1 = new AdRequest.Builder().build();
		adView.loadAd(request1);
	}

}
