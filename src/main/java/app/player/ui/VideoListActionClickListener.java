package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

/**
 * Passes the given dialog to the activity's action handler on click.
 */
public final class VideoListActionClickListener implements android.view.View.OnClickListener {

    public final VideoListActivity activity;
    public final h.a.a.e dialog;

    public VideoListActionClickListener(VideoListActivity activity, h.a.a.e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View it) {
        activity.handleAction(dialog);
    }
}
