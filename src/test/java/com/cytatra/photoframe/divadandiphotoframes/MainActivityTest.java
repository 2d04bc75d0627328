/*
 * Runs MainActivity through its whole flow in one test: ask TextActivity for text, deliver a
 * styled result, check the shown style, save the view as a PNG, and open My photos. The result is
 * fed through Robolectric's receiveResult rather than a real TextActivity.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsStyledTextSavesItAndOpensPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btnAddText).performClick();
        // Takes the request that Add text started, so its intent can be answered with
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), request.intent.getComponent().getClassName());
        // receiveResult calls onActivityResult with these extras; font index 1 and a size of 30
        // are chosen so the checks below can tell them apart from the defaults.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("text", "Hello").putExtra("textSize", 30)
                .putExtra("textTypeface", 1).putExtra("textColor", Color.RED));
        // Runs the main looper's pending work so the view re-lays out with the new text before it
        // is measured and saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView shown = main.findViewById(R.id.txtShow);
        assertEquals("Hello", shown.getText().toString());
        // A size of 30 sp is stored in pixels as 30 × scaledDensity, so the comparison scales the
        // same way.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, shown.getTextSize(), 0.01);
        assertEquals(Color.RED, shown.getCurrentTextColor());
        // The font can't be read back by name, so it is checked by width: "Hello" must measure the
        // same as with the serif asset at the same size.
        Paint serif = new Paint();
        serif.setTextSize(shown.getTextSize());
        serif.setTypeface(Typeface.createFromAsset(main.getAssets(), "fonts/DejaVuSerif.ttf"));
        assertEquals(serif.measureText("Hello"), shown.getPaint().measureText("Hello"), 0.01);

        main.findViewById(R.id.btnSave).performClick();
        File[] saved = MainActivity.APP_FILE_PATH.listFiles();
        // Exactly one file is expected, so the folder must hold nothing before this save.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG takes the view's own width and height.
        assertEquals(shown.getWidth(), png.getWidth());
        assertEquals(shown.getHeight(), png.getHeight());

        main.findViewById(R.id.btnMyPhotos).performClick();
        assertEquals(ViewFilesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
