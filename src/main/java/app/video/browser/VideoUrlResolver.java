/*
 * Runs on its own thread to decide whether a request URL seen by the browser is a video and, if
 * so, reports one or more downloadable links through the abstract onVideoFound. It first matches
 * the lowercased URL against the videourl_filters string array, then opens a connection and
 * branches on the Content-Type header. Video types get host-specific cleanup of link, size, title
 * and site name. HLS playlists from a few hosts are read line by line, and each sub-playlist is
 * reported as a stream. The shared static VideoBrowserFragment.downloadUrl is both read (Facebook)
 * and written (video branch).
 */
package app.video.browser;

import android.content.Context;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

import app.util.PathBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread that checks the headers of a URL and reports the video links
 * it finds, depending on the URL given
 */
public abstract class VideoUrlResolver extends Thread
{
    /*Instance variables*/

    /**
     * Video Url
     */
    public String url;
    /**
     * Page Url
     */
    public String pageUrl;
    /**
     * Title of the page
     */
    public String title;
    /**
     * Number of retrievals in progress
     */
    public int pending;

    /**
     * The context argument is not kept; resources are read through MainActivity.instance instead.
     */
    public VideoUrlResolver(Context context, String videoURL, String pageURL, String title)
    {
        this.url = videoURL;
        this.pageUrl = pageURL;
        this.title = title;
        this.pending = 0;
    }

    @Override
    public void run()
    {
        /*Check if the url should be retrieved or not*/
        boolean relevant = false;
        // Only the URL is lowercased, so filters must be written in lowercase to match.
        String url = this.url.toLowerCase();
        // The first filter found as a substring marks the URL relevant; a URL that matches no
        // filter is ignored without opening any connection.
        for (String filter : MainActivity.instance.getResources().getStringArray(R.array.videourl_filters))
        {
            if (url.contains(filter))
            {
                relevant = true;
                break;
            }
        }
        if (relevant)
        {
            // Counts this retrieval. It is decremented at the end of run, or before the early
            // returns for a malformed URL and for MySpace.
            pending++;
            URL u = null;
            try {
                u = new URL(this.url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                pending--;
                return;
            }
            URLConnection uCon = null;
            try {
                // If openConnection itself throws, uCon stays null and the header checks below are
                // skipped.
                uCon = u.openConnection();
                uCon.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (uCon != null) {
                String contentType = uCon.getHeaderField("content-type");
                if (contentType != null)
                {
                    // Lowercased so the comparisons below work on lowercase text only.
                    contentType = contentType.toLowerCase();

                    // Any type containing "video", such as video/mp4 or video/webm, takes this
                    // branch; HLS playlists have application types and go to the next branch.
                    if (contentType.contains("video"))
                    {


                        String page = pageUrl;
                        String title = this.title;

                        String size = uCon.getHeaderField("content-length");
                        // A Location header (redirect target) is preferred; otherwise the
                        // connection's final URL is used as the link.
                        String link[] = {uCon.getHeaderField("Location")};

                        if (link[0] == null) {
                            link[0] = uCon.getURL().toString();
                        }

                        boolean isStream = false;
                        String host = null;
                        try {
                            // host stays null if the page URL is malformed.
                            host = new URL(page).getHost();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        // Only requests with a page title are reported; with a null title nothing
                        // reaches onVideoFound and downloadUrl is not updated.
                        if (title != null) {
                            /* Site name passed on with the link, only set for some hosts */
                            String site = null;


                                try {
                                    // YouTube pages and googlevideo.com links get their range
                                    // suffix cut off and their size re-read from a fresh
                                    // connection to the whole file.
                                    if (host.contains("youtube.com") ||new URL(link[0]).getHost().contains("googlevideo.com") ) {

                                        // Example: "a?id=1&range=0-999" has "&range" at index 6,
                                        // so the link becomes "a?id=1"; without the suffix the
                                        // index is -1 and the link is unchanged.
                                        int i = link[0].lastIndexOf("&range");
                                        if (i > 0) link[0] = link[0].substring(0, i);
                                        URL fullUrl = new URL(link[0]);
                                        URLConnection urlConnectionTemp = fullUrl.openConnection();
                                        urlConnectionTemp.connect();
                                        // A ranged response's content-length covers only that
                                        // range, so the whole file's length replaces it.
                                        size = urlConnectionTemp.getHeaderField("content-length");
                                        ((HttpURLConnection) urlConnectionTemp).disconnect();
                                        if (host.contains("youtube.com")) {
                                            // YouTube's oEmbed JSON supplies the video title; if
                                            // the JSON cannot be parsed, the page title is kept.
                                            String youtubeUrl = "http://www.youtube.com/oembed?url=" + page + "&format=json";
                                            URL embed = new URL(youtubeUrl);

                                            try {

                                                StringBuilder sb = new StringBuilder();
                                                InputStream is = embed.openStream();
                                                try {
                                                    InputStreamReader reader = new InputStreamReader(is, Charset.defaultCharset());
                                                    char[] buf = new char[1024];
                                                    int l;
                                                    while ((l = reader.read(buf)) != -1) {
                                                        sb.append(buf, 0, l);
                                                    }
                                                    JSONObject json = new JSONObject(sb.toString());
                                                    title = json.getString("title");

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    is.close();
                                                }
                                                // Inside this branch the check always holds, so the
                                                // prefix is added unless reading the stream threw an
                                                // IOException.
                                                if (contentType.contains("video")) {
                                                    title = "[VIDEO ONLY]" + title;
                                                }

                                            } catch (IOException e1) {
                                                e1.printStackTrace();
                                            }

                                        }



                                    } else if (host.contains("dailymotion.com"))
                                    {
                                        isStream = true;
                                        site = "dailymotion.com";
                                        // Example: "x/frag(12)/y" becomes "x/FRAGMENT/y".
                                        link[0] = link[0].replaceAll("(frag\\()+(\\d+)+(\\))", "FRAGMENT");
                                        // getContentLength gives -1 when the length is unknown, so
                                        // size can be "-1".
                                        size = String.valueOf(uCon.getContentLength());
                                    }


                                } catch (IOException exp) {
                                    exp.printStackTrace();
                                }

                                // Only Vimeo links ending in "m4s" are rewritten, e.g.
                                // "v/segment-7.m4s" becomes "v/SEGMENT.m4s".
                                if (host.contains("vimeo.com")) {
                                    if (link[0].endsWith("m4s")) {
                                        link[0] = link[0].replaceAll("(segment-)+(\\d+)", "SEGMENT");
                                        isStream = false;
                                        site = "vimeo.com";
                                        size = String.valueOf(uCon.getContentLength());
                                    }
                                }
                                if (host.contains("m.facebook.com")) {
                                    isStream = false;
                                    site = "facebook.com";
                                    // Facebook ignores the link found here and reports the URL
                                    // last stored in the shared downloadUrl.
                                    link[0] = VideoBrowserFragment.downloadUrl;
                                    // Timestamp title used as a fallback; hh is the 12-hour clock.
                                    title = new SimpleDateFormat("dd-MM-yyyy hh-mm-ss").format(System.currentTimeMillis());

                                    String tmp = null;
                                    try {
                                        // Example: "v/abc.mp4?x" gives "abc"; if ".mp4" is missing
                                        // or downloadUrl is null, the call throws, the exception
                                        // is caught and the timestamp title stays.
                                        tmp = link[0].substring(link[0].lastIndexOf("/") + 1, link[0].lastIndexOf(".mp4"));
                                        title = tmp;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }


                            String type = "mp4";
                            // Exact match on the lowercased type: "video/webm" gives webm, and any
                            // other value gives mp4, including "video/webm" followed by
                            // parameters.
                            switch (contentType) {
                                case "video/mp2t":
                                case "video/mp4":
                                    type = "mp4";
                                    break;
                                case "video/webm":
                                    type = "webm";
                                    break;
                            }
                            // site is null unless it was set for Dailymotion, Vimeo or Facebook.
                            onVideoFound(size, type, link[0], title, page, isStream, site);

                            // Written after the callback, so a subclass that reads downloadUrl
                            // inside onVideoFound still sees the previous value.
                            VideoBrowserFragment.downloadUrl = link[0];




                        }
                    }

                    else if (contentType.equals("application/x-mpegurl") || contentType.equals("application/vnd.apple.mpegurl")) {
                        String page = pageUrl;
                        String title = this.title;
                        String id = null;
                        String type = "mp4";
                        String host = null;
                        try {
                            host = new URL(page).getHost();
                            String metaname = "metacafe.com";

                            // Only these three page hosts are handled; a playlist from any other
                            // host is ignored.
                            if (host.contains("twitter.com") || host.contains("metacafe.com") || host.contains("myspace.com")) {

                                InputStream is = uCon.getInputStream();
                                InputStreamReader isr = new InputStreamReader(is);
                                BufferedReader br = new BufferedReader(isr);
                                String s;
                                // These hosts get the default title "video" when the page supplied
                                // none.
                                if (title == null) {
                                    title = "video";
                                }
                                String prefix = null;
                                if (host.contains("twitter.com")) {
                                    // Twitter sub-playlist lines are appended to a fixed host
                                    // prefix and typed ts.
                                    type = "ts";
                                    prefix = "https://video.twimg.com";
                                    metaname = "twitter.com";

                                } else if (host.contains("metacafe.com")) {
                                    id = uCon.getURL().toString();
                                    // Metacafe lines are resolved against the playlist's own
                                    // directory, e.g. "h/a/b.m3u8" gives the prefix "h/a/".
                                    prefix = id.substring(0, id.lastIndexOf("/") + 1);
                                } else if (host.contains("myspace.com")) {
                                    metaname = "myspace.com";
                                    id = uCon.getURL().toString();
                                    type = "ts";
                                    // MySpace reports the playlist URL itself once, as a stream,
                                    // without reading its lines.
                                    onVideoFound(null, type, id, title, page, true, metaname);

                                    pending--;
                                    return;
                                }


                                while ((s = br.readLine()) != null) {
                                    // Each line ending in ".m3u8" is reported as its own stream,
                                    // so one master playlist can produce several onVideoFound
                                    // calls; tag lines and other lines are ignored.
                                    if (s.endsWith(".m3u8")) {
                                        id = prefix + s;
                                        onVideoFound(null, type, id, title, page, true, metaname);


                                    }
                                }
                                br.close();
                            }
                            else {

                            }




                        } catch (IOException exp) {
                            exp.printStackTrace();
                        }
                    }


                    else {
                        // Responses that are not video are only logged.
                        PathBuilder.log("Not a video. Content type = ", contentType);
                    }
                }
            }
            pending--;
        }
    }

    /**
     * Called on the resolver thread, possibly several times in one run; name is the title, url is
     * the page URL, isStream marks segmented or playlist links, and id carries the site name.
     */
    public abstract void onVideoFound(String size, String type, String link, String name, String url, boolean isStream, String id);
}
