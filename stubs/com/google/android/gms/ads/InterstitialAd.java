/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no package registry here serves.
 * Only the members that the app calls; no ad ever fills: a load ends in the failure callback.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new AdLoader(listener).loadAd(request);
    }

    /**
     * Always false, unlike the real ad after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
