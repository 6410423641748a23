package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Slide_Image_Open;

/**
 * Displays a loaded native ad on the slide image screen. The activity's earlier nativeAd is
 * destroyed and the new one stored in its place. A view inflated from ad_unified is filled by
 * populateAdView and becomes the sole child of the placeholder frame.
 */
public class SlideAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Slide_Image_Open activity;

    public SlideAdLoadedListener(Slide_Image_Open activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Null before the first ad arrives, so nothing is destroyed then.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }

        this.activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        this.activity.populateAdView(unifiedNativeAd, adView);
        // Removing old children keeps only the newest ad view shown.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
