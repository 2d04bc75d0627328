/*
 * Host stand-in, on the test classpath only: Robolectric 4.18.1's wallpaper shadow names this
 * API 36 class, which android-all 15 lacks, so WallpaperManager.getInstance fails without it.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {

    /**
     * Always empty here. The platform class returns the description's crop hints.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
