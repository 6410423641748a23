/*
 * Splash screen that starts loading interstitial ads through AdHelper and a Facebook interstitial
 * kept in FallbackAdHelper, then runs SplashStarter 5000 ms later. navigateToLastScreen opens the
 * screen whose name is saved under last_state in RecentVideoPrefs, choosing among the video
 * folders, downloads, all videos and the trending screen.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import ads.AdHelper;
import ads.FallbackAdHelper;
import ads.NoOpAdListener;
import app.nav.videos.RecentVideoPrefs;
import ui.SplashStarter;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_video_downloader);

        AdHelper.initInterstitial(this);
        FallbackAdHelper.initFallbackAd(this);
        // The placement id comes from the facebook_app_id string resource, and the new ad replaces
        // whatever FallbackAdHelper.facebookInterstitial held before.
        FallbackAdHelper.facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.facebook_app_id));
        FallbackAdHelper.facebookInterstitial.loadAd();

        FallbackAdHelper.facebookInterstitial.setAdListener(new NoOpAdListener());

        // The Handler binds to the main thread's looper, and nothing removes the post, so
        // SplashStarter runs 5 seconds later even if this activity has already finished.
        new Handler().postDelayed(new SplashStarter(this), 5000);
    }

    /**
     * Opens the screen saved under last_state. A null, "video" or unknown value falls back to
     * the video folders, and matching ignores case.
     */
    public void navigateToLastScreen() {
        // Reads the RecentVideoPrefs preferences directly. A missing key gives null, which takes
        // the first branch.
        String lastState = RecentVideoPrefs.getInstance(getApplicationContext()).prefs.getString("last_state", null);
        if (lastState == null) {
            AppUtils.openVideoFolder("Splash", this);
        } else if ("music".equalsIgnoreCase(lastState)) {
            AppUtils.openDownload("Splash", this);
        } else if ("video".equalsIgnoreCase(lastState)) {
            AppUtils.openVideoFolder("Splash", this);
        } else if ("all_videos".equalsIgnoreCase(lastState)) {
            AppUtils.openAllVideos("Splash", this);
        } else if ("online_videos".equalsIgnoreCase(lastState) || "trending".equalsIgnoreCase(lastState)) {
            // should_online_tab defaults to true when never written. So last_state "Trending" with
            // the flag unset opens trending, and with the flag set to false opens the video
            // folders.
            if (RecentVideoPrefs.getInstance(App_video_downloader.instance).prefs.getBoolean("should_online_tab", true)) {
                AppUtils.openTrending("Splash", this);
            } else {
                AppUtils.openVideoFolder("Splash", this);
            }
        } else {
            AppUtils.openVideoFolder("Splash", this);
        }
    }
}
