/*
 * Runnable that opens the video list with both from_all_videos and filter_duplicate extras set to
 * true, then finishes the calling activity without a transition animation; only the second extra
 * sets it apart from the all-videos action.
 */
package app.nav.videos;

import android.app.Activity;
import android.content.Intent;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public final class OpenFilteredVideosAction implements Runnable {

    public final Activity activity;

    public OpenFilteredVideosAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, VideoListActivity.class);
        intent.putExtra("from_all_videos", true);
        intent.putExtra("filter_duplicate", true);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

}
