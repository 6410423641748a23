/*
 * Runnable that opens the downloaded videos list from the given activity, suppresses the
 * transition animation and finishes the current activity.
 */
package app.nav.videos;

import android.app.Activity;
import android.content.Intent;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.VideosActivity;

public final class OpenVideosListAction implements Runnable {

    public final Activity activity;

    public OpenVideosListAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, VideosActivity.class));
        this.activity.overridePendingTransition(0, 0);
        this.activity.finish();
    }

}
