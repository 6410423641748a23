/*
 * Shows the favourite or watch-later videos kept in the local video store and lets the user
 * download one. onCreate chooses the query from the "type" intent extra and runs it on an I/O
 * thread, delivering results on the main thread to a MyVideosSubscriber; showVideoList binds a
 * given list to the RecyclerView. A tap goes through fetchDownloadOptions, which looks up the
 * available qualities, to showDownloadSheet, where picking a quality calls downloadVideo if both
 * storage permissions are held. downloadVideo queues the file with the system DownloadManager
 * under a timestamped name from getVideoFilePath, then shows either a rating dialog or an
 * interstitial ad.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PathBuilder;
import ads.AdHelper;
import app.video.fetch.VideoUrlFetchTask;
import app.video.list.VideoListAdapter;
import app.video.dao.VideoDao;
import app.video.dao.VideoDaoImpl;
import app.video.di.component.DaggerAppComponent;
import app.video.api.VideoListener;
import app.video.model.VideoItem;
import app.download.videos.MyVideosSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MyVideos extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView titleText;
    public VideoDao videoDao;
    public LinearLayout backButton;
    public TextView noVideosStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos_video_downloader);
        // The casts assume the application object is App_video_downloader and its component is the
        // Dagger one; if either does not hold, a ClassCastException ends onCreate.
        videoDao = ((DaggerAppComponent) ((App_video_downloader) getApplicationContext())
                .getAppComponent()).getVideoDao();


        //region Init Views
        noVideosStatus = (TextView) findViewById(R.id.novideosStatus);
        titleText = (TextView) findViewById(R.id.name);
        recyclerView = (RecyclerView) findViewById(R.id.myvideorecyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (LinearLayout) findViewById(R.id.back);
        //endregion

        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyVideos.this.finish();

            }
        });


        //region Make Observable
        String type = getIntent().getStringExtra("type");
        // With no "type" extra no query runs, the title keeps its layout text and the empty-state
        // text is shown.
        if (type != null) {
            // Any type other than "Favourite" (compared ignoring case) loads the watch-later list,
            // so "Watch Later" and any unknown value both do.
            titleText.setText(type);
            //region Subscribe list
            (type.equalsIgnoreCase("Favourite")
                    ? ((VideoDaoImpl) videoDao).getFavoriteVideos()
                    : ((VideoDaoImpl) videoDao).getWatchLaterVideos())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyVideosSubscriber(this));
            // The empty-state text is hidden as soon as the query is started, before any result
            // has arrived.
            noVideosStatus.setVisibility(View.GONE);

            //endregion
        } else {
            noVideosStatus.setVisibility(View.VISIBLE);
        }
        //endregion
        AdHelper.showInterstitial();


    }

    @Override
    public boolean onSupportNavigateUp() {

        // Under default handling onBackPressed finishes the activity; the super call's return
        // value is still passed on.
        onBackPressed();
        return super.onSupportNavigateUp();

    }


    /**
     * Builds a file URI string for a new download under the app's video folder on external
     * storage, creating the folder and its parents first; the name is Video_ plus the current time
     * from year down to millisecond, then .mp4, so downloads started in different milliseconds get
     * different names.
     */
    public String getVideoFilePath() {
        String dirPath = Environment.getExternalStorageDirectory()
                + File.separator + VideoFolderActivity.appName
                + File.separator + VideoFolderActivity.videoFolderName
                + File.separator;
        // The folder is made with its parents when missing.
        if (!new File(dirPath).exists()) {
            new File(dirPath).mkdirs();
        }
        // The name holds the time to the millisecond, on the 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        StringBuilder append = PathBuilder.concat("file://", dirPath, "/Video_")
                .append((Object) simpleDateFormat.format(new Date())).append(".mp4");
        return append.toString();


    }


    /**
     * True only when both the read and the write external-storage permissions are granted; if
     * either is missing the result is false.
     */
    public final boolean hasStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(MyVideos.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(MyVideos.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestStoragePermissions() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(MyVideos.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ActivityCompat.shouldShowRequestPermissionRationale(MyVideos.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both storage permissions are asked for at once with request code 1; the system reports
        // the answer asynchronously, so nothing is returned here.
        ActivityCompat.requestPermissions(MyVideos.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Binds the given videos to the RecyclerView with a vertical list layout and hides the
     * progress bar. The adapter gets its own LinkedList copy, while both callbacks index the
     * original list by position p.
     */
    public void showVideoList(List<VideoItem> videos) {
        VideoListAdapter adapter = new VideoListAdapter(MyVideos.this, new LinkedList<>(videos),
                new VideoListener() {
                    @Override
                    public void onItemClick(View v, int p) {
                        // Only a call with a null view starts the download lookup; a click that
                        // passes a view is ignored. The page URL is siteBaseUrl + "video/" + the
                        // item's id.
                        if (v == null) {
                            StringBuilder mb = PathBuilder.begin(VideosActivity.siteBaseUrl + "video/")
                                    .append(videos.get(p).id);
                            fetchDownloadOptions(mb.toString());
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int p) {
                        // A long click sends plain text holding a watch link built from the item's
                        // id plus the app's package name, with the video title as subject, through
                        // an ACTION_SEND intent.
                        StringBuilder ss = PathBuilder.begin("Watch video: \n  https://www.dailymotion.com/video/")
                                .append(videos.get(p).id).append(" \n\n Download From: \n  " + MyVideos.this.getPackageName());
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ss.toString());
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, videos.get(p).title);
                        startActivity(sendIntent);

                    }
                }, "MyVideos");



        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyVideos.this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Runs a VideoUrlFetchTask for the page URL; on success with a non-empty map of quality label
     * to URL the download sheet opens, while a null or empty map and onFailure both leave the
     * screen unchanged without any message.
     */
    public void fetchDownloadOptions(String videoUrl) {
        VideoUrlFetchTask task = new VideoUrlFetchTask(MyVideos.this, videoUrl,
                false, new VideoUrlFetchTask.VideoFetchCallback() {
            @Override
            public void onSuccess(HashMap<String, String> videoQualitiesList, String videoTitle) {
                if (videoQualitiesList != null && !videoQualitiesList.isEmpty()) {
                    showDownloadSheet(videoQualitiesList, videoTitle);
                }

            }

            @Override
            public void onFailure() {


            }
        });
        task.execute();
    }

    /**
     * The map's keys become the quality choices in HashMap iteration order, which is not sorted;
     * the whole map is passed as well, and a pick is turned back into a URL by key lookup.
     */
    public void showDownloadSheet(HashMap<String, String> downloadOptions,
                                  String videoTitle) {
        BSUtils emv = new BSUtils(this);
        List<String> qualities = new ArrayList<>(downloadOptions.keySet());
        emv.showListSheet_dm(MyVideos.this, videoTitle,
                "MyVideos",
                qualities, new BSUtils.BSCallBack() {
                    @Override
                    public void onDownloadClicked(String clickedItem) {
                        // Without both permissions the pick only triggers the permission request;
                        // the chosen quality is not stored here.
                        if (canAccessStorage(MyVideos.this)) {
                            downloadVideo(downloadOptions.get(clickedItem));
                        } else {
                            requestStoragePermissions();
                        }
                    }

                    @Override
                    public void onBsHidden() {

                    }
                }, downloadOptions);
    }

    /**
     * Although named videoTitle, the argument is the download URL taken from the quality map; a
     * null or empty value only shows "Download url not found!".
     */
    public  void downloadVideo(String videoTitle) {
        if (videoTitle != null && !TextUtils.isEmpty(videoTitle)) {
            Uri selectedUri = Uri.parse(videoTitle.trim());
            if (selectedUri == null) {
                // Toast duration 0 is Toast.LENGTH_SHORT, as in every toast of this method.
                Toast.makeText(this, "Download url not found!", 0).show();
            } else {
                DownloadManager.Request request = new DownloadManager.Request(selectedUri);
                // Cookies that the WebView cookie store holds for this URL are sent with the
                // request as a cookie header.
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(videoTitle));
                request.setDescription("Downloading file...");
                request.allowScanningByMediaScanner();
                request.setDestinationUri(Uri.parse(getVideoFilePath()));
                // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the
                // notification shows while downloading and stays after completion.
                request.setNotificationVisibility(1);
                try {
                    Object systemService = getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

                    ((DownloadManager) systemService).enqueue(request);
                } catch (SecurityException e) {
                    // A download that the phone refuses is told as failed.
                    Toast.makeText(this, "Download failed!", 0).show();
                    // Returning here skips the "Download Started" toast, the rating dialog and the
                    // ad.
                    return;
                }

                Toast.makeText(getApplicationContext(), "Download Started ...", 0).show();
                // nextInt(2) gives 0 or 1 with equal odds: 1 shows the rating dialog unless the
                // "checked" preference is already true, in which case nothing is shown; 0 shows an
                // interstitial.
                final int randomInterval = new Random().nextInt(2);
                PathBuilder.logInt("return---", randomInterval);
                if (randomInterval == 1) {
                    if (!App_video_downloader.prefs.getBoolean("checked", false)) {
                        AdHelper.showRateDialog(MyVideos.this);

                    }


                } else {
                    AdHelper.showInterstitial();

                }

            }
        } else {
            Toast.makeText(this, "Download url not found!", 0).show();

        }
    }

    /**
     * Static wrapper over hasStoragePermissions on the given activity; a null argument throws
     * NullPointerException.
     */
    public static boolean canAccessStorage(MyVideos context) {
        return context.hasStoragePermissions();
    }


}
