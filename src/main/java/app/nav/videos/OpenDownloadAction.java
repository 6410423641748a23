/*
 * Runnable that opens the download screen from the given activity, suppresses the transition
 * animation and then finishes the current activity so it leaves the back stack.
 */
package app.nav.videos;

import android.app.Activity;
import android.content.Intent;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.DownloadActivity;

public final class OpenDownloadAction implements Runnable {

    public final Activity activity;

    public OpenDownloadAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
        this.activity.overridePendingTransition(0, 0);
        this.activity.finish();
    }

}
