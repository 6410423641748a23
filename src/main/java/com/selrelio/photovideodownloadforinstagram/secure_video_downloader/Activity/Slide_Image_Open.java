/*
 * Shows a full-screen pager for browsing images from one of two static lists. The intent's key
 * extra picks the list: key 1 uses ImageStatusAdapter.items and shows a save button, and any other
 * key uses VideoDownloadFragment.videoAdapter.items and shows a share button; pos picks the
 * starting page. A page listener keeps currentPosition, the counter and the title in step with the
 * visible page, and the save and share handlers act on the item at currentPosition. Saving calls
 * checkStoragePermission first, then copyFile writes into the app's image folder and triggers a
 * media scan. onCreate also sizes and loads a native ad and requests an interstitial.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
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
import app.ads.listener.SlideAdLoadedListener;
import app.ads.listener.SlideAdListener;
import app.downloader.videos.VideoDownloadFragment;
import app.downloader.videos.MediaFile;
import app.media.model.ImageStatusAdapter;
import app.media.model.StatusItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

public class Slide_Image_Open extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView totalText, positionText, titleText;
    public ImageView backButton, downloadButton, shareButton;
    /**
     * A value of 1 means the status-item list and any other value means the downloaded-media list;
     * it is set from the key extra, which defaults to 0.
     */
    public int sourceMode = 0;
    /**
     * This starting path is replaced by the selected item's file each time Save copies an image.
     */
    public File root2 = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Index of the page on screen; save and share read it, so onPageSelected must keep it current.
     */
    public int currentPosition;
    /**
     * Static, so every instance shares it and it holds the list size from the most recent
     * onCreate.
     */
    public static int totalCount;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Destination for saved images: the external storage root plus the app and image folder names
     * from VideoFolderActivity.
     */
    public File app_folder = new File(Environment.getExternalStorageDirectory() + "/"
            + VideoFolderActivity.appName + "/"
            + VideoFolderActivity.imageFolderName
            + "/");
    public UnifiedNativeAd nativeAd;
    public int screenHeight;
    public int mediaHeightUnit = 350, layoutHeightUnit = 500;

    /**
     * Copies file2 into file, creating parent directories and the target as needed, then asks the
     * media scanner to index the copy. Any failure reaches the caller as an IOException.
     */
    public void copyFile(File file2, File file, Context context) throws IOException {
        // The mkdirs result is not checked; if the folder cannot be made, opening the output
        // stream below throws the IOException.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        // The source channel is opened first and closed last by the outer finally, and the inner
        // finally closes the target even if the transfer or the broadcast throws.
        ReadableByteChannel channel = new FileInputStream(file2).getChannel();
        try {
            FileChannel channel2 = new FileOutputStream(file).getChannel();
            try {
                // Copies up to file2.length() bytes into the target starting at position 0;
                // FileOutputStream has already cut the target to zero length, so an older, longer
                // file leaves no trailing bytes.
                channel2.transferFrom(channel, 0, file2.length());
                // Let the media scanner pick up the copied file
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // The scan request is sent only after a transfer that did not throw.
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } finally {
                channel2.close();
            }
        } finally {
            channel.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The full-screen flag is set before super.onCreate and setContentView, so the first
        // layout already runs full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide__image__open_video_downloader);

        viewPager = findViewById(R.id.viewPager);
        totalText = findViewById(R.id.tv_total);
        positionText = findViewById(R.id.tv_now);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.back11);
        downloadButton = findViewById(R.id.download11);
        shareButton = findViewById(R.id.share);
        Intent intent = getIntent();

        // pos defaults to 1 and key to 0 when the extras are absent, so a missing key opens the
        // downloaded-media list.
        int pos = intent.getIntExtra("pos", 1);
        sourceMode = intent.getIntExtra("key", 0);
        currentPosition = pos;


        if (sourceMode == 1) {

            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);

            // pos must be a valid index into the chosen list, or get throws
            // IndexOutOfBoundsException before the pager is built.
            titleText.setText(ImageStatusAdapter.items.get(pos).name);
            // The three-argument constructor sets mode 1, so the adapter reads the StatusItem
            // list; the two-argument one on the other branch leaves mode at 0 and reads MediaFile
            // items.
            viewPager.setAdapter(new ImagePagerAdapter(this, ImageStatusAdapter.items, 1));

        } else {

            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);

            titleText.setText(VideoDownloadFragment.videoAdapter.items.get(pos).name);
            viewPager.setAdapter(new ImagePagerAdapter(this, VideoDownloadFragment.videoAdapter.items));

        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // The starting page is set before the page listener is attached, so onPageSelected does
        // not run for it; the counter and title are set by hand instead.
        viewPager.setCurrentItem(pos);

        if (sourceMode == 1)
            totalCount = ImageStatusAdapter.items.size();
        else totalCount = VideoDownloadFragment.videoAdapter.items.size();

        // The counter is one-based: pos 0 shows 1, and the last page shows totalCount.
        positionText.setText(String.valueOf(pos + 1));
        totalText.setText(String.valueOf(totalCount));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each page change updates the counter, currentPosition and the title from the
                // list that matches sourceMode.
                positionText.setText(String.valueOf(i + 1));
                currentPosition = i;
                if (sourceMode == 1)
                    titleText.setText(ImageStatusAdapter.items.get(i).name);
                else titleText.setText(VideoDownloadFragment.videoAdapter.items.get(i).name);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new builder is made on each tap, and setCancelable(false) means only the two
                // buttons can close the dialog.
                dialogBuilder = new AlertDialog.Builder(Slide_Image_Open.this);
                dialogBuilder.setTitle("Image Save !!!");

                dialogBuilder.setMessage("Do you want image save to gallery ?");


                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(
                        "Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // If permission is missing, checkStoragePermission requests it and
                                // returns false; the user taps Save again after granting.
                                if (checkStoragePermission()) {
                                    // Always reads ImageStatusAdapter.items whatever sourceMode
                                    // is; that matches because the save button is visible only in
                                    // mode 1.
                                    root2 = new File(ImageStatusAdapter.items.get(currentPosition).path);

                                    String name = ImageStatusAdapter.items.get(currentPosition).name;

                                    // The copy keeps the source file's name, so saving the same
                                    // item again writes over the earlier copy.
                                    File new_file = new File(app_folder + "/" + name);
                                    try {
                                        copyFile(root2, new_file, Slide_Image_Open.this);
                                        Toast.makeText(Slide_Image_Open.this, "Download Sucessfully", Toast.LENGTH_LONG).show();

                                    } catch (IOException e) {
                                        // On failure only the stack trace is printed and no toast
                                        // is shown.
                                        e.printStackTrace();
                                    }
                                }


                            }

                        });

                dialogBuilder.setNegativeButton(
                        "Cancle",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogg, int id) {
                                dialogg.cancel();

                            }
                        });

                dialogBuilder.create().show();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Always reads VideoDownloadFragment's list; that matches because the share button
                // is visible only when sourceMode is not 1.
                File myFile = new File(VideoDownloadFragment.videoAdapter.items.get(currentPosition).path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From API 24 onward a FileProvider content URI under this app's authority is
                // shared, and the read-grant flag lets the receiving app open it; older versions
                // get a plain file URI.
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    Uri contentUri = FileProvider.getUriForFile(Slide_Image_Open.this, "com.selrelio.photovideodownloadforinstagram.provider", myFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
                }
                try {
                    // The chooser call is wrapped so that when no app can take the intent, a toast
                    // is shown instead of the activity crashing.
                    startActivity(Intent.createChooser(shareIntent, "Share File "));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Slide_Image_Open.this, "No app to read PDF File", Toast.LENGTH_LONG).show();
                }

            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        RelativeLayout ad_container = (RelativeLayout)findViewById(R.id.nativeads);
        // The container is scaled to the screen: a 1280-pixel screen gets 500 pixels, and 2560
        // pixels gives 500*2560/1280 = 1000.
        ViewGroup.LayoutParams params = ad_container.getLayoutParams();
        /// here change height
        params.height = layoutHeightUnit*screenHeight/1280;
        ad_container.setLayoutParams(params);

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.pur_admob_native));

        builder.forUnifiedNativeAd(new SlideAdLoadedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new SlideAdListener(this)).build();


        // Loading is asynchronous, and the results reach the slide listeners built above with this
        // activity.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The interstitial is requested on every creation of this screen.
        AdHelper.showInterstitial();

    }

    /**
     * Returns true below API 23. Otherwise it returns true only when both write and read storage
     * are granted (0 is PERMISSION_GRANTED). If not, it requests both with request code 1 and
     * returns false without waiting for the answer.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        return false;
    }

    /**
     * Pager adapter backed by one of two lists chosen by mode: mode 1 uses photos and any other
     * value uses items, and the list that is not used stays null.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public ArrayList<MediaFile> items;
        public ArrayList<StatusItem> photos;
        public int mode;
        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Slide_Image_Open imageOpenActivity, ArrayList<MediaFile> items) {
            this.context = imageOpenActivity;
            this.items = items;
            this.inflater = LayoutInflater.from(this.context);
        }

        public ImagePagerAdapter(Slide_Image_Open imageOpenActivity, ArrayList<StatusItem> items1, int i) {
            this.context = imageOpenActivity;
            this.photos = items1;
            this.mode = i;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Must use the same test as instantiateItem, or the count and the list being indexed
            // would disagree.
            if (this.mode == 1) {
                return this.photos.size();
            }
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since that view is also the page's key.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Applies the full-screen flag again each time a page is created.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Inflated without attaching to the container; it is added to the container explicitly
            // below.
            View imageLayout = this.inflater.inflate(R.layout.slidingimages_layout1_video_downloader, view, false);
            ImageView message = imageLayout.findViewById(R.id.image);
            if (this.mode == 1) {
                // Glide loads the file path into the ImageView in the background, so the page may
                // show empty until the image decodes.
                Glide.with(this.context).load(this.photos.get(position).path).into(message);
            } else {
                Glide.with(this.context).load(this.items.get(position).path).into(message);
            }
            // The view itself is returned as the key that isViewFromObject checks and destroyItem
            // removes.
            view.addView(imageLayout, 0);
            return imageLayout;
        }
    }

    /**
     * Binds a loaded native ad into adView. Each asset view is found by id, registered on adView
     * and filled, and setNativeAd comes last so every asset view is already registered. It needs
     * screenHeight from onCreate; for example, 2560 pixels gives a media height of 350*2560/1280 =
     * 700.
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

        // A missing call to action or advertiser uses INVISIBLE and keeps its space, while a
        // missing icon uses GONE and collapses it.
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

        // Clicks on the media view are turned off after binding.
        mediaView.setClickable(false);

        VideoController vc = nativead.getVideoController();
        // Video callbacks are registered only for ads with video content, and the end callback
        // keeps the default behaviour.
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
