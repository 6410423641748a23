/*
 * Background fetch that turns a video page URL into the video's title and a set of stream URLs
 * keyed by quality label. onPreExecute rejects URLs without "video" and may show a progress
 * dialog. doInBackground calls the site's JSON API and fills qualityUrls and title. onPostExecute
 * dismisses the dialog and reports through VideoFetchCallback. requireNonEmpty decides both
 * whether the dialog is shown and whether an empty result counts as failure.
 */
package app.video.fetch;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.VideosActivity;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VideoUrlFetchTask extends AsyncTask<Void, Void, Void> {
    public String url = "";
    public String title = "";
    public Context context;
    public VideoFetchCallback callback;
    public HashMap<String, String> qualityUrls;
    /**
     * When true, the progress dialog stays hidden and an empty qualityUrls map is reported as
     * onFailure; when false, the dialog is shown and onSuccess is called even with no URLs.
     */
    public boolean requireNonEmpty;
    public ProgressDialog progressDialog;

    public VideoUrlFetchTask(Context context, String mUrl, boolean doRequireNonEmpty,
                             VideoFetchCallback callback) {
        this.context = context;

        this.url = mUrl;
        this.requireNonEmpty = doRequireNonEmpty;


        this.callback = callback;

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Fetching video...");
        progressDialog.setCancelable(true);

        qualityUrls = new HashMap<>();
    }

    @Override
    public Void doInBackground(Void... args) {
        // Playlist URLs lose their query string, if they have one.
        if (url.contains("playlist")) {
            int index = url.indexOf("?");
            // For example, a URL ending in playlist/x5?page=2 keeps only playlist/x5; without a
            // question mark indexOf gives -1 and the URL stays whole.
            url = index < 0 ? url : url.substring(0, index);
        }

        // turns the video page URL into its JSON API URL with the stream fields requested: the
        // page's path, such as /video/x8abc12, under json/ of the site
        StringBuilder videoString = new StringBuilder(VideosActivity.siteBaseUrl).append("json").append(Uri.parse(url).getPath());
        // Each stream field listed here maps to one quality label below, and title is requested
        // alongside them.
        videoString.append("?fields=title,stream_h264_sd_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_url,stream_h264_hd_url,stream_h264_hd1080_url");
        String uri = new String(videoString);
        String remoteContent = null;
        HttpResponse httpResponse;

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(uri);
            httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            remoteContent = EntityUtils.toString(httpEntity, HTTP.UTF_8);
            httpClient.getConnectionManager().shutdown();
        } catch (Exception localException) {
            remoteContent = null;
        }

        try {
            if (remoteContent != null && !remoteContent.isEmpty()) {

                JSONObject jSONObject = new JSONObject(remoteContent);

                // Fields absent from the response or holding the text null, in any letter case,
                // are left out; the SD stream is stored under the label Download rather than a
                // resolution.
                if (jSONObject.has("stream_h264_sd_url")) {
                    if (!jSONObject.getString("stream_h264_sd_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("Download", jSONObject.getString("stream_h264_sd_url"));
                    }
                }
                if (jSONObject.has("stream_h264_ld_url")) {
                    if (!jSONObject.getString("stream_h264_ld_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("240p", jSONObject.getString("stream_h264_ld_url"));
                    }
                }
                if (jSONObject.has("stream_h264_url")) {
                    if (!jSONObject.getString("stream_h264_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("380p", jSONObject.getString("stream_h264_url"));
                    }
                }
                if (jSONObject.has("stream_h264_hq_url")) {
                    if (!jSONObject.getString("stream_h264_hq_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("480p", jSONObject.getString("stream_h264_hq_url"));
                    }
                }
                if (jSONObject.has("stream_h264_hd_url")) {
                    if (!jSONObject.getString("stream_h264_hd_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("720p", jSONObject.getString("stream_h264_hd_url"));
                    }
                }
                if (jSONObject.has("stream_h264_hd1080_url")) {
                    if (!jSONObject.getString("stream_h264_hd1080_url").equalsIgnoreCase("null")) {
                        qualityUrls.put("1080p", jSONObject.getString("stream_h264_hd1080_url"));
                    }
                }
                // Read last: if title is missing, getString throws into the catch below, but the
                // quality URLs already put stay and title keeps its previous value.
                title = jSONObject.getString("title");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void args) {
        super.onPostExecute(args);

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (!requireNonEmpty) {
            callback.onSuccess(this.qualityUrls, this.title);
        } else {
            if (this.qualityUrls != null && this.qualityUrls.size() > 0) {
                callback.onSuccess(this.qualityUrls, this.title);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onPreExecute() {

        // Non-video URLs are cancelled, so doInBackground and onPostExecute never run; the
        // callback hears of the failure.
        if (!url.contains("video")) {
            callback.onFailure();
            cancel(true);
            return;
        }

        if (!requireNonEmpty) {
            progressDialog.show();
        }

        qualityUrls.clear();

        super.onPreExecute();
    }

    /**
     * Receives the outcome on the UI thread. onSuccess gets the label-to-URL map, keyed Download,
     * 240p, 380p, 480p, 720p or 1080p, together with the title. onFailure carries no details.
     */
    public interface VideoFetchCallback {
        void onSuccess(HashMap<String, String> fetchedVideoUrl, String title);

        void onFailure();
    }

}
