/*
 * Robolectric tests for DoneActivity, opened at the second of three images that MainActivity saves
 * and the grid lists. The setup builds the images and taps through ViewFilesActivityTest's
 * helpers, then takes the shown path from the static itemList the grid fills. The tests check
 * setting the wallpaper, decodeFile's downscaling, the share intents, and the delete dialog's two
 * answers.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

    private ViewFilesActivity grid;
    private DoneActivity done;
    private File shown;

    /** Opens DoneActivity at the second of three images, as the grid opens it. */
    @Before
    public void openSecondImage() {
        // openGrid(3) saves three PNGs through MainActivity, which fills APP_FILE_PATH and,
        // through the grid, itemList.
        grid = ViewFilesActivityTest.openGrid(3);
        done = ViewFilesActivityTest.tap(grid, 1);
        // itemList is static, so index 1 is the path that the tap at position 1 opened.
        shown = new File(ViewFilesActivity.itemList.get(1));
    }

    /** Clicks the view and returns the intent inside the chooser it starts. */
    private Intent share(int viewId) {
        done.findViewById(viewId).performClick();
        // getNextStartedActivity takes the chooser the click started, so each share call reads
        // only its own intent.
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void setWallpaperSetsTheShownImage() {
        done.findViewById(R.id.done_setwallpaper).performClick();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(done);
        // sameAs compares pixels, so the wallpaper must hold exactly the decoded shown file.
        assertTrue(BitmapFactory.decodeFile(shown.getPath()).sameAs(
                shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(done.getString(R.string.msg_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decodeFileHalvesWhileBothSidesStillCoverTheScreen() throws Exception {
        File large = new File(MainActivity.APP_FILE_PATH, "large.png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            // A 400×300 source asked for 100×70: halving gives 200×150, then 100×75, both still at
            // least 100 and 70; one more halving would give 50×37, so the decode stops at a factor
            // of 4.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap decoded = DoneActivity.decodeFile(large.getPath(), 100, 70);
        assertEquals(100, decoded.getWidth());
        assertEquals(75, decoded.getHeight());
        // A path with no file decodes to null.
        assertNull(DoneActivity.decodeFile(new File(MainActivity.APP_FILE_PATH, "none.png").getPath(), 100, 70));
    }

    @Test
    public void appSharesSendTheShownImageToTheirApp() {
        // Parallel arrays: the view at index i must send to the package at index i.
        int[] views = {R.id.facebook, R.id.instagram, R.id.whatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < views.length; i++) {
            Intent send = share(views[i]);
            assertEquals("image/*", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals("Made with #" + done.getString(R.string.app_name) + " android app",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreSharesTheShownImageWithTheStoreLink() {
        Intent send = share(R.id.more);
        assertEquals(done.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The store link ends with the app's own package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + done.getPackageName()));
    }

    @Test
    public void deleteAsksThenDeletesAndShowsTheGridWithoutIt() {
        done.findViewById(R.id.done_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button carries the Cancel label and keeps the file, while the
        // negative button deletes it.
        assertEquals(done.getString(R.string.action_cancel),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click handling and dismissal posted by the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(shown.exists());

        done.findViewById(R.id.done_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        assertEquals(done.getString(R.string.msg_delete), ShadowToast.getTextOfLatestToast());
        // Deleting finishes both the old grid and DoneActivity and starts a new grid.
        assertTrue(grid.isFinishing());
        assertTrue(done.isFinishing());

        // The new grid, rebuilt from the folder, lists the two remaining images.
        ViewFilesActivity newGrid = ViewFilesActivityTest.showGrid(shadowOf(done).getNextStartedActivity());
        assertEquals(2, ((GridView) newGrid.findViewById(R.id.gridview)).getAdapter().getCount());
        assertFalse(ViewFilesActivity.itemList.contains(shown.getPath()));
    }
}
