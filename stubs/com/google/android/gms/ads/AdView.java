/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no package registry here serves.
 * Only the members that the app calls; no ad ever fills: a load ends in the failure callback.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, where the real banner requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
