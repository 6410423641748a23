/*
 * On click, calls VideoListActivity.deleteSelected with the MaterialDialog captured at
 * construction and ignores the clicked view, so each listener instance is tied to one dialog.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;
import com.afollestad.materialdialogs.MaterialDialog;

public final class VideoListActionClickListener implements android.view.View.OnClickListener {

    public final VideoListActivity activity;
    public final MaterialDialog dialog;

    public VideoListActionClickListener(VideoListActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View it) {
        activity.deleteSelected(dialog);
    }
}
