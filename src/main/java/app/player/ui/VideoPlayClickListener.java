/*
 * Forwards each click and its view to VideoPlayActivity.onClick; the listener holds no state of
 * its own beyond the activity.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public final class VideoPlayClickListener implements android.view.View.OnClickListener {

    public final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        activity.onClick(it);
    }
}
