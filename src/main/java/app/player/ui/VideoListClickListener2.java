package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

/**
 * Forwards clicks to the video list activity.
 */
public final class VideoListClickListener2 implements android.view.View.OnClickListener {

    public final VideoListActivity activity;

    public VideoListClickListener2(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        activity.onClick(it);
    }
}
