/*
 * Plays one video picked from one of two shared static lists and lets the user step through that
 * list. The intent's "pos" and "key" extras choose the start index and the list; previous, next
 * and end-of-video all move position with wraparound and reload the VideoView. Playback begins in
 * onPrepared, and a self-reposting runnable keeps the seek bar and time labels in step while the
 * video plays. For the status list, a Save button copies the current file into a folder on
 * external storage and triggers a media scan. A native ad is loaded and its views are sized from
 * the screen height.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import app.ads.listener.DownloadAdListener;
import app.ads.listener.DownloadAdLoadedListener;
import app.media.model.StatusItem;
import app.downloader.videos.VideoListFragment;
import app.media.model.VideoStatusAdapter;
import app.media.model.VideoStatusItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

/**
 * The activity is its own listener for clicks, playback completion, preparation, errors and seek
 * bar changes, so all VideoView and SeekBar callbacks arrive in the methods below.
 */
public class Download_VideoPlay_Activity extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    public AlertDialog.Builder dialogBuilder;

    public TextView titleText, currentTimeText, totalTimeText;
    public ImageView returnButton, previousButton, playPauseButton, nextButton, downloadButton;
    public VideoView videoView;
    public SeekBar seekBar;

    public UnifiedNativeAd nativeAd;

    public String videoPath;
    /**
     * position indexes the list chosen by listType: 1 selects VideoStatusAdapter.videos and any
     * other value selects VideoListFragment.VideoAdapter.videos. Every navigation path reads this
     * same pair.
     */
    public int position, listType = 0;

    /**
     * Holds the last item passed to playStatusItem; it stays null until previous, next or
     * completion plays one.
     */
    public VideoStatusItem selectedVideo;

    /**
     * Holds the last item passed to playDownloadedItem; it stays null until previous, next or
     * completion plays one.
     */
    public StatusItem currentVideo;
    /**
     * Starts true because onPrepared starts playback without touching this flag; the play/pause
     * button flips it.
     */
    public boolean playing = true;
    /**
     * duration is in milliseconds and comes from onPrepared; screenHeight is the display height in
     * pixels, set in onCreate and used to scale the ad views.
     */
    public int duration = 0, screenHeight;

    /**
     * Resolves to the external storage root followed by VideoFolderActivity's app and video folder
     * names, each ending in a slash; saved copies go here.
     */
    public File saveDirectory = new File((new StringBuilder())
                    .append(Environment.getExternalStorageDirectory())
                    .append("/").append(VideoFolderActivity.appName).append("/")
                    .append(VideoFolderActivity.videoFolderName).append("/").toString());

    /**
     * Holds only a starting path; the Save handler overwrites it with the file being copied, so
     * after the first save it names that file rather than this folder.
     */
    public File sourceDirectory = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");


    // Update bar positions every (1/10)th of a second
    public Runnable progressUpdater = new Runnable() {
        // Runs again every 100 ms only while the video is playing, so after a pause it stops until
        // playVideo or onPrepared posts it again.
        public void run() {
            if (seekBar != null) {
                // Progress is in milliseconds because onPrepared sets the seek bar maximum to the
                // duration in milliseconds.
                seekBar.setProgress(videoView.getCurrentPosition());
                currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
            }
            if (videoView.isPlaying())
                seekBar.postDelayed(progressUpdater, 100);
        }
    };

    /**
     * Both ratios are heights against a 1280-pixel reference screen. With screenHeight 1920, the
     * media view gets 1920*300/1280 = 450 px and the ad container gets 1920*450/1280 = 675 px;
     * integer division drops any fraction.
     */
    public int adMediaHeightRatio = 300;
    public int nativeAdsHeightRatio= 450;

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        // You must use the public API to modify the View accordingly.

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params1 = mediaView.getLayoutParams();
        // Uses screenHeight from onCreate; if this ran before it was set, the height would come
        // out as 0.
        params1.height  = (screenHeight * adMediaHeightRatio)/1280;
        mediaView.setLayoutParams(params1);

        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Some assets are not guaranteed to be present in every UnifiedNativeAd.  You
        // may need to handle the assets differently.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing call to action or advertiser is made INVISIBLE and keeps its space, while a
        // missing icon is set to GONE and gives up its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Set after setNativeAd, so the media view itself does not take taps.
        mediaView.setClickable(false);
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_return11:
                finish();
                break;

            case R.id.iv_action_pre:

                // Previous wraps around: at index 0 it jumps to the last item, so with 5 items
                // position 0 becomes 4; otherwise it steps back one. The chosen list must not be
                // empty.
                int cur_position = position;
                if (listType == 1) {
                    if (cur_position == 0) {
                        position = VideoStatusAdapter.videos.size() - 1;
                        playStatusItem(VideoStatusAdapter.videos.get(position));
                    } else {
                        position = cur_position - 1;
                        playStatusItem(VideoStatusAdapter.videos.get(position));
                    }
                } else {
                    if (cur_position == 0) {
                        position = VideoListFragment.VideoAdapter.videos.size() - 1;
                        playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
                    } else {
                        position = cur_position - 1;
                        playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
                    }
                }
                break;

            case R.id.iv_start_pause:
                // playing mirrors the button icon; pauseVideo and playVideo swap the drawable, and
                // the flag decides which of them runs on the next tap.
                if (playing) {
                    pauseVideo();
                    playing = false;
                } else {
                    playVideo();
                    playing = true;
                }
                break;

            case R.id.iv_action_next:
                // Next wraps the other way: on the last index it returns to 0, so with 5 items
                // position 4 becomes 0.
                int cur_position_next = position;
                if (listType == 1) {
                    if (cur_position_next == VideoStatusAdapter.videos.size() - 1) {
                        position = 0;
                        playStatusItem(VideoStatusAdapter.videos.get(position));
                    } else {
                        position = cur_position_next + 1;
                        playStatusItem(VideoStatusAdapter.videos.get(position));
                    }
                } else {
                    if (cur_position_next == VideoListFragment.VideoAdapter.videos.size() - 1) {
                        position = 0;
                        playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
                    } else {
                        position = cur_position_next + 1;
                        playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
                    }
                }
                break;

            case R.id.download_video:
                // Saving applies only to list type 1; onCreate shows this button and gives it this
                // listener only for that type.
                if (listType == 1) {
                    dialogBuilder = new AlertDialog.Builder(Download_VideoPlay_Activity.this);
                    dialogBuilder.setTitle("Video Save !!!");
                    dialogBuilder.setMessage("Do you want video save to gallery ?");
                    // Not cancelable, so only the Save or Cancle button closes the dialog.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // When permission is missing, the call starts the request, and the
                            // user taps Save once more after granting.
                            if (checkStoragePermission()) {
                                // Reads the item at the current position, so after previous or
                                // next it saves the video that is on screen now.
                                sourceDirectory = new File(VideoStatusAdapter.videos.get(position).path);
                                String videoName = VideoStatusAdapter.videos.get(position).name;

                                // The copy keeps the source file's name inside saveDirectory.
                                File new_file = new File(saveDirectory + "/" + videoName);

                                try {
                                    copyFile(sourceDirectory, new_file, Download_VideoPlay_Activity.this);
                                    // copyFile returns only when the video was copied.
                                    Toast.makeText(Download_VideoPlay_Activity.this,
                                            "Download Sucessfully", Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    // On failure the stack trace is printed and the success toast
                                    // is skipped, so the user sees no message.
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

                    dialogBuilder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    dialogBuilder.create().show();
                }
                break;
        }
    }

    /**
     * Runs when a video ends and advances the same way as the next button, wrapping from the last
     * item to 0, so the list plays in a loop.
     */
    public void onCompletion(MediaPlayer mp) {

        int cur_position = position;

        if (listType == 1) {
            if (cur_position == VideoStatusAdapter.videos.size() - 1) {
                position = 0;
                playStatusItem(VideoStatusAdapter.videos.get(position));
            } else {
                position = cur_position + 1;
                playStatusItem(VideoStatusAdapter.videos.get(position));
            }
        } else {
            if (cur_position == VideoListFragment.VideoAdapter.videos.size() - 1) {
                position = 0;
                playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
            } else {
                position = cur_position + 1;
                playDownloadedItem(VideoListFragment.VideoAdapter.videos.get(position));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video_play_video_downloader);
        Intent i = getIntent();
        // A missing "key" extra defaults to 0 and selects the downloaded-videos list; "pos" must
        // be a valid index into the chosen list.
        position = i.getIntExtra("pos", 0);
        listType = i.getIntExtra("key", 0);

        // Root GUI
        downloadButton = findViewById(R.id.download_video);
        // The download button is made visible and given its listener only here; for other list
        // types it keeps the layout's own visibility and has no listener.
        if (listType == 1) {
            videoPath = VideoStatusAdapter.videos.get(position).path;
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(this);
        } else {
            videoPath = VideoListFragment.VideoAdapter.videos.get(position).path;
        }
        videoView = (VideoView) findViewById(R.id.videoPlayer);
        returnButton = (ImageView) findViewById(R.id.iv_return11);
        titleText = (TextView) findViewById(R.id.tv_title);
        currentTimeText = (TextView) findViewById(R.id.tv_curr_time);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) findViewById(R.id.sb_seek_bar);
        previousButton = (ImageView) findViewById(R.id.iv_action_pre);
        playPauseButton = (ImageView) findViewById(R.id.iv_start_pause);
        nextButton = (ImageView) findViewById(R.id.iv_action_next);

        // Listener
        returnButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        // Setup Video
        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        // Listen for seek bar changes
        seekBar.setOnSeekBarChangeListener(this);

        if (listType == 1) {
            titleText.setText(VideoStatusAdapter.videos.get(position).name);
            // setSelected(true) lets the title scroll, but only if the layout gives this TextView
            // marquee ellipsizing.
            titleText.setSelected(true);
        } else {
            titleText.setText(VideoListFragment.VideoAdapter.videos.get(position).name);
            titleText.setSelected(true);
        }

        // This screen requests the interstitial on every open, while DownloadActivity requests it
        // on about half of its opens.
        AdHelper.showInterstitial();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // screenHeight must be read before the ad container is sized below and before
        // populateNativeAdView runs.
        screenHeight = displaymetrics.heightPixels;

        RelativeLayout nativeAdsContainer = (RelativeLayout) findViewById(R.id.nativeads);
        ViewGroup.LayoutParams params1 = nativeAdsContainer.getLayoutParams();
        params1.height  = (screenHeight * nativeAdsHeightRatio)/1280;
        nativeAdsContainer.setLayoutParams(params1);

        AdLoader.Builder builder = null;
        builder = new AdLoader.Builder(this, getResources().getString(R.string.pur_admob_native));
        // The loader asks for a unified native ad with default video options; its loaded and
        // failure callbacks go to the two listener classes, each given this activity.
        AdLoader adLoader = builder.forUnifiedNativeAd(new DownloadAdLoadedListener(this)).withAdListener(new DownloadAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().build())
                        .build()
                )
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // nativeAd is destroyed only if something assigned it; this class itself never assigns the
        // field.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();

    }

    //....................  Playback event ............//

    public void onPrepared(MediaPlayer mediaPlayer) {

        // Both duration and the seek bar maximum come from the player in milliseconds, so seek bar
        // progress and VideoView positions use the same unit.
        duration = mediaPlayer.getDuration();
        mediaPlayer.setVolume(60, 60);
        seekBar.setMax(mediaPlayer.getDuration());
        // The first progress update runs one second after preparation; after that it repeats every
        // 100 ms while the video plays.
        seekBar.postDelayed(progressUpdater, 1000);
        totalTimeText.setText(formatTime(duration));

        startPlayback();
    }

    /**
     * Returning false leaves the error unhandled, so VideoView applies its own default error
     * handling instead.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    //.................. SeekBar event ..................//

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the updater's own setProgress calls arrive with fromUser false, so
        // they do not feed back into seekTo.
        if (fromUser)
            videoView.seekTo(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing
    }

    //...................  Media Logic....................//

    public boolean checkStoragePermission() {

        // Runtime permission checks exist from API 23; on older versions storage access is granted
        // at install, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Requests both permissions with request code 1 and returns false at once, without
                // waiting for the user's answer.
                ActivityCompat.requestPermissions(Download_VideoPlay_Activity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    public void pauseVideo() {
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play_but));
        videoView.pause();
    }

    public void playVideo() {
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause_but));
        videoView.start();
        // Removing pending runs first keeps a single updater chain; without it, each tap on play
        // would add another chain that ticks every 100 ms.
        seekBar.removeCallbacks(progressUpdater);
        seekBar.post(progressUpdater);
    }


    public void startPlayback() {
        // Starts the player without changing the icon or the updater, because onPrepared has
        // already scheduled the first update.
        videoView.start();
    }

    public void copyFile(File file1, File file2, Context context) throws IOException {

        // Copies file1 into file2 through NIO channels, creating missing parent folders first,
        // then sends a media-scan broadcast so galleries pick up file2. FileOutputStream truncates
        // an existing file2, so the copy overwrites it; any I/O failure is thrown as IOException.
        if (!file2.getParentFile().exists())
            file2.getParentFile().mkdirs();

        if (!file2.exists()) {
            file2.createNewFile();
        }

        ReadableByteChannel src = new FileInputStream(file1).getChannel();
        try {
            FileChannel dest = new FileOutputStream(file2).getChannel();
            try {
                // Transfers file1.length() bytes into dest, starting at offset 0.
                dest.transferFrom(src, 0, file1.length());
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file2));
                context.sendBroadcast(intent);
            } finally {
                dest.close();
            }
        } finally {
            src.close();
        }
    }

    public void playDownloadedItem(StatusItem videoItem) {
        // Switching items reloads the VideoView. VideoView keeps the start call from playVideo as
        // a pending request until the new file is prepared, and onPrepared then resets the seek
        // bar maximum and the total time.
        currentVideo = videoItem;
        videoPath = currentVideo.path;
        videoView.setVideoPath(videoPath);
        // Set Title
        titleText.setText(currentVideo.name);
        // Play Video
        playVideo();
        playing = true;
    }

    public void playStatusItem(VideoStatusItem videoItem) {
        // Works the same as playDownloadedItem, but for items of the status list.
        selectedVideo = videoItem;

        videoPath = selectedVideo.path;

        videoView.setVideoPath(videoPath);
        // Set Title
        titleText.setText(selectedVideo.name);
        // Play Video
        playVideo();
        playing = true;
    }

    // ........... Seek bar logic ....................//

    public final String formatTime(long millis) {
        StringBuffer buf = new StringBuffer();
        // Formats milliseconds as mm:ss and drops the hours. 65,000 ms gives 01:05; 3,725,000 ms
        // (1 h 2 min 5 s) becomes 125,000 after the hour remainder, which gives 02:05.
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }
}
