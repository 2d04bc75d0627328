/*
 * Tests TextActivity started with the very intent MainActivity's Add text sends. One test sets
 * text, font, bold, size and colour, presses Apply, and checks the result extras MainActivity
 * reads; the other checks that Clear finishes without a result.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /** Starts TextActivity the way MainActivity's Add text does. */
    private TextActivity startFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAddText).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building TextActivity with MainActivity's own request makes it start as it would from
        // the launcher screen.
        return Robolectric.buildActivity(TextActivity.class, request).setup().get();
    }

    @Test
    public void applyReturnsTextSizeFontAndColour() {
        TextActivity text = startFromMain();
        EditText editText = text.findViewById(R.id.tvw);
        editText.setText("Hello");
        ((Gallery) text.findViewById(R.id.fontGalley)).setSelection(1);
        // Idling lets the Gallery's selection listener run and apply font 1.
        shadowOf(Looper.getMainLooper()).idle();
        // Bold is checked on the edit text's typeface style right after the click.
        text.findViewById(R.id.btnB).performClick();
        assertEquals(Typeface.BOLD, editText.getTypeface().getStyle());
        ((SeekBar) text.findViewById(R.id.seekbarRound)).setProgress(12);

        // The colour button opens a dialog with a colour picker, read back below as the latest
        // dialog.
        text.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(Color.RED);
        // button1 confirms the picker, which sets the edit text's colour to the picked red.
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(Color.RED, editText.getCurrentTextColor());
        // Apply sets RESULT_OK with the extras and finishes the activity.
        text.findViewById(R.id.btnApply).performClick();

        ShadowActivity shadow = shadowOf(text);
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Hello", result.getStringExtra("text"));
        // Seek bar progress 12 comes back as a size of 22, ten more than the progress.
        assertEquals(22, result.getIntExtra("textSize", 0));
        // The typeface extra is the Gallery position selected above, 1.
        assertEquals(1, result.getIntExtra("textTypeface", 0));
        assertEquals(Color.RED, result.getIntExtra("textColor", 0));
    }

    @Test
    public void clearReturnsNoResult() {
        TextActivity text = startFromMain();
        // Clear finishes with RESULT_CANCELED, so MainActivity keeps its text.
        text.findViewById(R.id.btnClear).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }
}
