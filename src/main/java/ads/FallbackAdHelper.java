package ads;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

/**
 * The Facebook interstitial that is shown where the main ad is not. The splash screen creates and
 * loads it; fallbackShown turns 1 once it was shown, so the folder list reloads on return.
 */
public class FallbackAdHelper {

    public static InterstitialAd facebookInterstitial;

    public static int fallbackShown;

    public static void initFallbackAd(Activity activity) {
        // This only starts the Audience Network SDK. facebookInterstitial is not created here.
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    public static void showFallbackAd() {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            // This is set only after an ad was really shown. Nothing in this class sets it back to
            // 0.
            fallbackShown = 1;
        }
    }
}
