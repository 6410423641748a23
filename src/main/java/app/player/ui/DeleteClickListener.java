/*
 * Click handler for a delete dialog's confirm button, built with the activity, the dialog and the
 * video to remove.
 */
package app.player.ui;

import android.app.Dialog;
import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

public class DeleteClickListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public final Dialog dialog;

    public final VideoTemplate template;

    public DeleteClickListener(VideoListActivity videoListActivity, Dialog dialog, VideoTemplate videoTemplate) {
        activity = videoListActivity;
        this.dialog = dialog;
        template = videoTemplate;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before deleteVideo is called, so it is already closed even if
        // the delete throws.
        dialog.dismiss();
        activity.deleteVideo(template);
    }
}
