/*
 * Forwards each click, with the clicked view, to VideoListActivity.confirmDeleteSelected; the
 * listener holds no state besides the activity.
 */
package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public final class VideoListClickListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public VideoListClickListener(final VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.confirmDeleteSelected(view);
    }
}
