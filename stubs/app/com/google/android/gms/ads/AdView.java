/*
 * Stand-in for the ad service's banner view, which no registry serves: a plain View that layouts
 * inflate and that loads nothing. The layout gives it a solid colour so the banner's place shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the real AdView, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
