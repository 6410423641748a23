/*
 * Runnable that switches from the given activity to the video folder screen, finishing the current
 * activity and disabling the transition animation with 0 for both.
 */
package app.nav.videos;

import android.app.Activity;
import android.content.Intent;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

public final class OpenVideoFolderAction implements Runnable {

    public final Activity activity;

    public OpenVideoFolderAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, VideoFolderActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

}
