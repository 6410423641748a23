/*
 * Takes each video link found by VideoUrlResolver and publishes it to the browser fragment on the
 * main thread, unless the page it came from is on a youtube.com host. The link is stored in the
 * shared static VideoBrowserFragment.downloadUrl, the download button is enabled, and a file-size
 * lookup is started for it. Of the callback's arguments, only link and refUrl are read.
 */
package app.video.browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Thread that hands the video links found by {@link VideoUrlResolver}
 * to the browser fragment
 */
public class VideoLinkTask extends VideoUrlResolver
{
    /**
     * Reference to the browser fragment
     */
    public final VideoBrowserFragment browser;
    /**
     * Label written to the log when a video is found
     */
    public final String label;

    public VideoLinkTask(VideoBrowserFragment browser, Context context, String videoURL, String pageURL,
                         String title, String label)
    {
        super(context, videoURL, pageURL, title);
        this.browser = browser;
        this.label = label;
    }

    @Override
    public void onVideoFound(String size, String type,
                                final String link, String name, String refUrl, boolean isStream, String cookie)
    {
        try {
            // The page URL drives the host check; if that URL is malformed, the error is only
            // logged and the link is dropped.
            URL u = new URL(refUrl);
            if (!u.getHost().contains("youtube.com")) {
// onVideoFound runs on the resolver's background thread, and Android views may be changed only on
// the main thread, so the work is posted to the main Looper.
Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                        // A link that contains "youtube" anywhere is also skipped, even when the
                        // page host passed the check.
                        if (!link.contains("youtube")) {


                            browser.enableDownloadButton();
                            VideoBrowserFragment.downloadUrl = link;
                            browser.fetchFileSize(link);

                        }

            }

        });
    }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }





    }
}
