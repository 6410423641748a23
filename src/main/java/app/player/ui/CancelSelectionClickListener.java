/*
 * Forwards a click to VideoListActivity.cancelSelection together with the clicked view. The
 * activity reference stays held for as long as a view keeps this listener.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

/**
 * Leaves selecting in the video list activity.
 */
public final class CancelSelectionClickListener implements android.view.View.OnClickListener {

    public final VideoListActivity activity;

    public CancelSelectionClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View it) {
        activity.cancelSelection(it);
    }
}
