package ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.SplashActivity;

import ads.AdHelper;

/**
 * Ends the splash: shows the interstitial if it has loaded by now, then opens the last screen.
 */
public class SplashStarter implements Runnable {

    public final SplashActivity activity;

    public SplashStarter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The splash may have been closed during the wait.
        if (activity.isFinishing()) {
            return;
        }
        // The next screen opens right after, whether or not an ad came up.
        AdHelper.showInterstitial();
        activity.navigateToLastScreen();
    }
}
