/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no package registry here serves.
 * Only the members that the app calls; no ad ever fills: a load ends in the failure callback.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
