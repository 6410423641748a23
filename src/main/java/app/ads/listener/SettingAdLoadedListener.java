/*
 * Shows a newly loaded native ad on the settings screen. The previous ad held in the activity's
 * nativeAd is destroyed and replaced. A view inflated from ad_unified is filled by populateAdView
 * and put into the placeholder frame.
 */
package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Setting_Activity;

public class SettingAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Setting_Activity activity;

    public SettingAdLoadedListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Skipped on the first load, when no earlier ad is held.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateAdView(unifiedNativeAd, adView);
        // Clearing the frame first keeps repeated loads from stacking ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
