/*
 * Shows one channel's trending videos and lets the user download or share them. On view creation
 * it fetches up to 100 videos for the channel, merges stored favourite and watch-later marks
 * through VideoDetailsMerger, and hands the list to VideosFragmentSubscriber on the main thread;
 * that subscriber fills the shared cache and the list view. A tap looks the video up in that cache
 * and fetches its quality URLs into a bottom sheet. The sheet's choice comes back to startDownload
 * through DownloadClickCallback. onAttach must run first, since it sets the context and repository
 * that the rest reads.
 */
package app.download.videos;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdHelper;
import app.video.fetch.VideoUrlFetchTask;
import app.download.cache.VideoCache;
import app.video.api.VideoApi;
import app.video.api.VideoListener;
import app.video.dao.VideoDao;
import app.video.di.component.AppComponent;
import app.video.list.VideoListAdapter;
import app.video.model.Channel;
import app.video.model.VideosResponse;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.VideosActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.BSUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Retrofit;

public class VideosFragment extends Fragment {

    /**
     * Set by VideosFragmentSubscriber once the list arrives; null before that.
     */
    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Stored in onAttach and returned by getContext; null until the fragment is attached.
     */
    public Context context;
    /**
     * Set only by the constructor that takes a VideosActivity; VideosFragmentSubscriber falls back
     * to it when getActivity returns null.
     */
    public Activity activity;
    /**
     * Taken from the application's component in onAttach; VideoDetailsMerger casts it to
     * VideoDaoImpl.
     */
    public VideoDao repository;

    /**
     * Filled lazily by getChannel from the arguments bundle.
     */
    public Channel channel;

    public VideosFragment(VideosActivity videosActivity) {

        activity = videosActivity;

    }

    /**
     * Used when the framework recreates the fragment; activity then stays null and the channel
     * must come from the arguments.
     */
    public VideosFragment() {
    }

    /**
     * Checks both storage permissions against the fragment's activity. Because 0 is
     * PackageManager.PERMISSION_GRANTED, a denial of either one gives false.
     */
    public static boolean hasStoragePermission(VideosFragment fragment) {
        int read = ContextCompat.checkSelfPermission(
                fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(
                fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (read != 0 || write != 0) {

            return false;
        }
        return true;
    }

    public Channel getChannel() {


        // Reads the channel under key "channel" on the first call and keeps it. With no arguments
        // set, getArguments returns null and this line throws.
        if (channel == null) {

            channel = (Channel) getArguments().getSerializable("channel");

        }


        return channel;
    }

    /**
     * Queues the URL with the system DownloadManager, writing an mp4 named by the current time
     * into the app's video folder. After a successful enqueue it shows the rate dialog or an
     * interstitial, picked at random.
     */
    public void startDownload(String url) {

        // Both null and empty URLs stop here with a toast; TextUtils.isEmpty alone would already
        // cover null.
        if (url == null || TextUtils.isEmpty(url)) {

            showToast("Download url not found!");
            return;
        }

        // The URL is trimmed before parsing, but the cookie lookup below uses the untrimmed
        // string.
        Uri uri = Uri.parse(url.trim());

        if (uri == null) {
            showToast("Download url not found!");
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(uri);

        CookieManager cookieManager = CookieManager.getInstance();

        // Cookies the WebView holds for this URL are passed on as a cookie request header.
        String cookie = cookieManager.getCookie(url);

        request.addRequestHeader("cookie", cookie);

        request.setDescription("Downloading file...");
        request.allowScanningByMediaScanner();
        // Target folder under the external storage root, made with its parents when missing.
        String s1 = Environment.getExternalStorageDirectory() + File.separator + VideoFolderActivity.appName + File.separator + VideoFolderActivity.videoFolderName + File.separator;
        if (!new File(s1).exists()) {
            new File(s1).mkdirs();
        }
        // The name holds the time to the millisecond, on the 24-hour clock.
        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        String time = CurrentTime.format(new Date());
        // Example: a download started at 14:05:09.042 ends in -14-05-09-042.mp4 after the date
        // part, so two starts in the same millisecond get the same name.
        request.setDestinationUri(Uri.parse("file://" + s1 + "" + "/Video_" + time + ".mp4"));
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // A download that the phone refuses is told as failed.
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        } catch (SecurityException e) {
            showToast("Download failed!");
            return;
        }
        Toast.makeText(context, "Download Started ...", Toast.LENGTH_SHORT).show();
        Random rand = new Random();
        // nextInt(2) returns 0 or 1 with equal odds. A 1 leads to the rate dialog unless the
        // "checked" preference is already true, and a 0 leads to an interstitial. Once "checked"
        // is true, about half of the starts show neither.
        int value = rand.nextInt(2);
        Log.wtf("return---",value+"");
        if (value == 1) {
            SharedPreferences prefs = App_video_downloader.prefs;
            if (!prefs.getBoolean("checked", false)) {
                AdHelper.showRateDialog(context);
            }
        } else {
            AdHelper.showInterstitial();
        }

    }

    /**
     * Runs VideoUrlFetchTask for the page URL. A non-empty result opens a bottom sheet listing the
     * quality labels, and DownloadClickCallback resolves the chosen label back to a URL. An empty
     * result or a failure shows nothing.
     */
    public void showDownloadOptions(String url) {
        VideoUrlFetchTask fetchTask = new VideoUrlFetchTask(getActivity(), url, false, new VideoUrlFetchTask.VideoFetchCallback() {
            @Override
            public void onSuccess(HashMap<String, String> qualityUrls, String videoTitle) {

                if (qualityUrls != null && !qualityUrls.isEmpty()) {


                    BSUtils bsUtils = new BSUtils(getActivity());

                    bsUtils.showListSheet_dm(getActivity(), videoTitle, "VideosFragment", new ArrayList<>(qualityUrls.keySet()), new DownloadClickCallback(VideosFragment.this, qualityUrls), qualityUrls);

                }

            }

            @Override
            public void onFailure() {
            }
        });
        fetchTask.execute();
    }

    /**
     * Skips the toast when the fragment is detached (context null) and only logs any exception
     * raised while showing it.
     */
    public void showToast(String s) {

        try {
            if (context != null) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns the stored field rather than the base class value, so it is null before onAttach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts expect the application to be App_video_downloader and its component an
        // AppComponent; any other type throws ClassCastException.
        App_video_downloader application = (App_video_downloader) context.getApplicationContext();
        AppComponent component = (AppComponent) application.getAppComponent();
        repository = component.getVideoDao();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_videos_video_downloader, container, false);

        recyclerView = view.findViewById(R.id.recyclerVideoFragment);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(VideosActivity.apiBaseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());

        // Calls made through this client run on the io scheduler. The map step below therefore
        // runs there too, and observeOn moves delivery to the main thread for the view updates.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        Retrofit retrofit = builder.build();
        VideoApi videoApi = retrofit.create(VideoApi.class);
        Map<String, String> options = new HashMap<>();
        // The query asks only for the listed fields, in trending order, first page, 100 items.
        options.put("fields", "channel,country,created_time,duration,id,language,likes_total,thumbnail_480_url,title,views_total");
        options.put("sort", "trending");
        options.put("page", "1");
        options.put("limit", "100");

        Single<VideosResponse> channelVideos = videoApi.getChannelVideos(getChannel().channelId, options);
        channelVideos.map(new VideoDetailsMerger(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideosFragmentSubscriber(this));


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives list callbacks from VideoListAdapter. position indexes the cached list for the
     * current channel, which is the same list object the adapter was built from.
     */
    public class ItemClickListener implements VideoListener {

        // click normal
        @Override
        public void onItemClick(View view, int position) {

            // Only a null view starts the download flow; calls that pass a view do nothing here.
            if (view == null) {
                if (VideoCache.getInstance().videosByChannel != null && VideoCache.getInstance().videosByChannel.get(getChannel().channelId) != null) {

                    StringBuilder sb = new StringBuilder();
                    // Example: a video with id x1 gives siteBaseUrl followed by "video/x1" as the
                    // page to fetch.
                    sb.append(VideosActivity.siteBaseUrl).append("video/");
                    sb.append(VideoCache.getInstance().videosByChannel.get(getChannel().channelId).get(position).id);
                    String sb2 = "sb.tostring ::::   " + sb.toString();
                    showDownloadOptions(sb.toString());
                } else {
                    showToast("Please Try again!");
                }
            }


        }


        // share
        @Override
        public void onItemLongClick(View view, int position) {

            // The checks run in order, so getChannel is reached only when the cache map exists.
            if (VideoCache.getInstance().videosByChannel == null
                    || getChannel() == null
                    || VideoCache.getInstance().videosByChannel.get(getChannel().channelId) == null) {
                showToast("Please try later!");

            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setAction(Intent.ACTION_SEND);//Action for sharing
                // The shared text is a fixed video-page address plus the id; the subject is the
                // video title.
                intent.putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/" + VideoCache.getInstance().videosByChannel.get(getChannel().channelId).get(position).id);
                intent.setType("text/plain");//choose Mime type of data
                intent.putExtra(Intent.EXTRA_SUBJECT, VideoCache.getInstance().videosByChannel.get(getChannel().channelId).get(position).title);
                startActivity(intent);
            }

        }
    }
}
