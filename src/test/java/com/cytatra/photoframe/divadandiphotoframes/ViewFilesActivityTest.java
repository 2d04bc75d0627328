/*
 * Provides the grid helpers that DoneActivityTest also uses, plus one test of the grid itself.
 * openGrid saves images through MainActivity and opens My photos; showGrid starts the grid so its
 * loading finishes at once; tap clicks a cell and opens DoneActivity with the intent that click
 * starts. The test checks the cell count and that the pager opens at the tapped image.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ViewFilesActivityTest {

    /** Saves images from MainActivity, each with its own text, and opens My photos. */
    static ViewFilesActivity openGrid(int images) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each image gets its own text and a size of 20 + 10 × i, so three images are 20, 30 and
        // 40 sp and each PNG differs.
        for (int i = 0; i < images; i++) {
            main.findViewById(R.id.btnAddText).performClick();
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("text", "Image " + i).putExtra("textSize", 20 + 10 * i));
            // Idling before Save lets the new text lay out, so the saved bitmap has the view's
            // updated size.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.btnSave).performClick();
        }
        main.findViewById(R.id.btnMyPhotos).performClick();
        return showGrid(shadowOf(main).getNextStartedActivity());
    }

    static ViewFilesActivity showGrid(Intent intent) {
        // Running AsyncTask work on the calling thread makes any background loading the grid
        // starts finish while it is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ViewFilesActivity grid = Robolectric.buildActivity(ViewFilesActivity.class, intent).setup().get();
        // Idling delivers the loading's results to the main thread so the adapter is filled before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** Taps the grid at position and opens DoneActivity with the intent that the tap starts. */
    static DoneActivity tap(ViewFilesActivity grid, int position) {
        ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, position, position);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // The tap must pass the tapped position as the "pos" extra.
        assertEquals(position, intent.getIntExtra("pos", -1));
        return Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
    }

    @Test
    public void gridListsTheFolderAndTapOpensThatImage() {
        ViewFilesActivity grid = openGrid(3);
        assertEquals(3, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());

        DoneActivity done = tap(grid, 2);
        // The pager opens at the tapped position, here 2.
        assertEquals(2, ((ViewPager) done.findViewById(R.id.pager)).getCurrentItem());
    }
}
