/*
 * Fetches a Vimeo player page on a background thread, pulls the progressive stream list and the
 * title out of the page text with regular expressions, and reports them through CompleteListener.
 * The listener's onPreExecute runs first. doInBackground then calls call() to fill list and
 * mVideoTitle, and indexes each entry by quality into mVideosList. onPostExecute closes the dialog
 * and passes that map to onSuccess, or calls onFailure when the map is empty.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VimeoService extends AsyncTask<Void, Void, Void> {
    /** Where the Vimeo player pages are, by video id. */
    public static String playerBaseUrl = "https://player.vimeo.com/video/";

    public boolean mJustChecking;
    public ProgressDialog mProgressDialog;
    public CompleteListener mListener;
    /**
     * Keyed by quality, so entries that share a quality keep only the one parsed last.
     */
    public HashMap<String, VideoEntityJson> mVideosList;
    public String mSelectedQuality = "";
    public Context mContext;
    public String mVideoTitle = "";
    public String url = "";
    /**
     * Each exit path of call() sets this, and the empty list stands for any connect, fetch or
     * parse error.
     */
    public List<VideoEntityJson> list;

    public VimeoService(Context context, String url, boolean justCheck, CompleteListener callback) {
        mContext = context;
        this.url = url;
        mJustChecking = justCheck;
        mListener = callback;
        initProgressDialog();

        mVideosList = new HashMap<>();
    }

    /**
     * With no context given, the dialog is built on MainActivity.instance.
     */
    private void initProgressDialog() {
        if (mContext == null) {
            mProgressDialog = new ProgressDialog(MainActivity.instance);
        } else mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Fetching video...");
        mProgressDialog.setCancelable(true);

    }

    public void call() {
        ArrayList<VideoEntityJson> emptyList = new ArrayList<>();
        Connection connection;
        try {
            connection = Jsoup.connect(url);
        } catch (Exception e) {
            list = emptyList;
            e.printStackTrace();
            return;
        }
        try {
            Document doc = connection.get();
            String id = doc.body().html();
            // The page's player config holds the progressive stream list and the title
            final Pattern patternVideo = Pattern.compile("\"progressive\":(.*)\\}\\,\\\"lang\\\"");
            final Matcher matcherVideo = patternVideo.matcher(id);
            // The capture is lazy, so it takes the first "title":"...", on the page:
            // "title":"Clip", gives Clip.
            final Pattern patternTitle = Pattern.compile("\\\"title\\\"\\:\\\"(.*?)\\\"\\,");
            final Matcher matcherTitle = patternTitle.matcher(id);
            final Pattern patternBackupURL = Pattern.compile("\\\"base\\\"\\:\\\"(.*?)\\}");
            final Matcher matcherBackupURL = patternBackupURL.matcher(id);
            // The method goes on after this check. If the video pattern found nothing, group(1)
            // below throws and the outer catch sets the empty list. If only the title is missing,
            // the list is still parsed and the title falls back to a timestamp.
            if (!matcherVideo.find() || !matcherTitle.find() || !matcherBackupURL.find()) {
                list = emptyList;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            // lenient parsing
            gsonBuilder.setLenient();
            list = gsonBuilder.create().fromJson(matcherVideo.group(1).trim(), new VideoListTypeToken().getType());

            try {
                mVideoTitle = "" + matcherTitle.group(1);
            } catch (Exception e) {
                // The fallback name is the current time as dd-MM-yyyy hh-mm-ss, on a 12-hour
                // clock.
                mVideoTitle = new SimpleDateFormat("dd-MM-yyyy hh-mm-ss").format(System.currentTimeMillis());
                e.printStackTrace();
            }

        } catch (Exception e) {
            list = emptyList;
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        mListener.onPreExecute();
        mVideosList.clear();
        mSelectedQuality = "";
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            call();
            // If Gson returned null, this loop throws and the catch leaves the map empty, so the
            // result is a failure.
            for (VideoEntityJson videoEntity : list) {
                mVideosList.put(videoEntity.getQuality(), videoEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mProgressDialog.dismiss();
        if (mVideosList == null || mVideosList.isEmpty())
            mListener.onFailure();
        else mListener.onSuccess(mVideosList, mVideoTitle);
    }

    public interface CompleteListener {
        void onPreExecute();

        void onSuccess(HashMap<String, VideoEntityJson> downloadList, String title);

        void onFailure();
    }

    // Gson type token for the list of video entities
    public class VideoListTypeToken extends TypeToken<ArrayList<VideoEntityJson>> {
    }
}
