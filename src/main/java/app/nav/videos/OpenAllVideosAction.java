/*
 * Runnable that leaves the given activity for the video list with from_all_videos set to true,
 * finishes the current activity and turns off the transition animation by passing 0 for both.
 */
package app.nav.videos;

import android.app.Activity;
import android.content.Intent;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public final class OpenAllVideosAction implements Runnable {

    public final Activity activity;

    public OpenAllVideosAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, VideoListActivity.class);
        intent.putExtra("from_all_videos", true);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

}
