/*
 * Ad listener for the download screen that handles only load failures, handing the error code to
 * PathBuilder.concat; the activity given to the constructor is not stored.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Download_VideoPlay_Activity;

import app.util.PathBuilder;

public class DownloadAdListener extends AdListener {

    public DownloadAdListener(Download_VideoPlay_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        PathBuilder.concat("error code", i);
    }
}
