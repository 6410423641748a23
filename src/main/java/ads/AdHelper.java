package ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

/**
 * The main interstitial: loaded once from the splash screen, shown when it has loaded and loaded
 * again after it closes. Also the counters that the lists use to space ads, and the rate dialog.
 */
public class AdHelper {

    /**
     * The one interstitial for the whole process. It stays null until initInterstitial runs, which
     * is why showInterstitial checks for null.
     */
    public static InterstitialAd interstitial;

    public static int adLoadCount;
    public static int adShowCount;
    public static int rateDialogCount;

    public static void initInterstitial(Activity activity) {
        // The ad is given the application context rather than the activity, so it does not hold on
        // to the splash screen.
        interstitial = new InterstitialAd(activity.getApplicationContext());
        interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading again as soon as the ad closes keeps one ad ready for the next
                // showInterstitial call.
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial() {
        // When nothing has loaded yet, the ad is skipped, not queued.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Asks for a rating. Rating opens the store page and sets "checked", after which callers no
     * longer ask.
     */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle)
                .setTitle("Rate us")
                .setMessage("Do you like this app? Please rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "Later" leaves "checked" unset, so the dialog can be asked again.
                        App_video_downloader.prefs.edit().putBoolean("checked", true).apply();
                        MainActivity.rateApp(context);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
