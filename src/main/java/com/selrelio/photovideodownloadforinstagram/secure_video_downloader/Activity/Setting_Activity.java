/*
 * Shows a settings screen with two labels giving the folders where downloaded videos and images
 * are kept, built from names held statically in VideoFolderActivity, plus share, rate and back
 * controls. onCreate also sizes a native ad container in proportion to the screen height, starts
 * loading a native ad through AdLoader with listeners built around this activity, and asks
 * AdHelper to show an interstitial. populateAdView copies a loaded ad's headline, media, call to
 * action, icon and advertiser into an ad view, reusing the screenHeight that onCreate stored.
 * onDestroy releases whatever ad is held in nativeAd.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import ads.AdHelper;
import app.ads.listener.SettingAdLoadedListener;
import app.ads.listener.SettingAdListener;

public class Setting_Activity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout backButton;
    public RelativeLayout shareButton, rateButton;
    /**
     * Released in onDestroy if non-null; the field is public, so code outside this class can set
     * it.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Pixel height of the default display, captured in onCreate; populateAdView reads it, so it is
     * 0 until onCreate has run.
     */
    public int screenHeight;
    /**
     * Heights are measured against a 1280-pixel reference screen: the container gets
     * layoutHeightUnit/1280 of the real height and the media view gets mediaHeightUnit/1280.
     */
    public int mediaHeightUnit = 350, layoutHeightUnit = 500;
    public TextView videoPathText, imagePathText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting__video_downloader);

                        shareButton= findViewById(R.id.share_app);
                        rateButton= findViewById(R.id.rate_app);
        videoPathText = findViewById(R.id.video_path);
        imagePathText = findViewById(R.id.image_path);

        // Both path labels join fixed segments with the folder names from VideoFolderActivity's
        // static fields and end with a slash.
        videoPathText.setText(new StringBuilder("storage"+"/emulated/0"+"/")
                .append(VideoFolderActivity.appName)
                .append("/")
                .append(VideoFolderActivity.videoFolderName)
                .append("/").toString());

        imagePathText.setText(new StringBuilder("storage"+"/emulated/0"+"/")
                .append(VideoFolderActivity.appName)
                .append("/")
                .append(VideoFolderActivity.imageFolderName)
                .append("/").toString());
        backButton = findViewById(R.id.back);
        // Share and rate go through this activity's onClick below, while back gets its own
        // listener that simply closes the screen.
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        RelativeLayout ad_container = (RelativeLayout)findViewById(R.id.nativeads);
        // Scales the container to the screen: a 1920-pixel screen gives 500*1920/1280 = 750
        // pixels, and integer division truncates, so 2340 pixels gives 914.
        ViewGroup.LayoutParams params = ad_container.getLayoutParams();
        /// here change height
        params.height = layoutHeightUnit*screenHeight/1280;
        ad_container.setLayoutParams(params);

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.pur_admob_native));

        builder.forUnifiedNativeAd(new SettingAdLoadedListener(this));

        // Video options are left at their defaults and passed in through NativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new SettingAdListener(this)).build();


        // loadAd returns at once; results arrive later through the listeners registered on the
        // builder above.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The interstitial request is made every time this screen is created.
        AdHelper.showInterstitial();

    }
    @Override
    public void onClick(View v) {
        // Share and rate delegate to static helpers on MainActivity with this activity as the
        // context; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.share_app:
                MainActivity.shareApp(Setting_Activity.this);
                return;
            case R.id.rate_app:
                MainActivity.rateApp(Setting_Activity.this);
                return;
            case R.id.back:
               finish();
                return;
            default:
                return;
        }
    }
    @Override
    public void onDestroy() {
        // The null check covers the case where no ad was ever stored before the screen closes.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Binds a loaded native ad to its view. It looks up each child by id, registers it on adView,
     * fills it from the ad, and only then calls setNativeAd so that every asset view is in place
     * first. It needs screenHeight from onCreate; for example, 1920 pixels gives a media height of
     * 350*1920/1280 = 525.
     */
    public final void populateAdView(UnifiedNativeAd nativead, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        params.height = mediaHeightUnit*screenHeight/1280;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(nativead.getHeadline());
        adView.getMediaView().setMediaContent(nativead.getMediaContent());

        // A missing call to action uses INVISIBLE, which keeps its space, while a missing icon
        // below uses GONE, which collapses it.
        if (nativead.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativead.getCallToAction());
        }

        if (nativead.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    nativead.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativead.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativead.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativead);

        // Clicks on the media view are turned off after the ad is bound.
        mediaView.setClickable(false);

        VideoController vc = nativead.getVideoController();
        // Callbacks are registered only when the ad carries video, and the end callback just
        // defers to the default behaviour.
        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }



    }


}
