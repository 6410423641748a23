/*
 * MaterialDialog button callback that passes the dialog to VideoPlayActivity.onDialogConfirmed.
 * The DialogAction is not checked, so every button this callback is attached to behaves the same.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class VideoPlayerListener implements MaterialDialog.SingleButtonCallback {
    public final VideoPlayActivity activity;

    public VideoPlayerListener(final VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final MaterialDialog dialog, final DialogAction action) {
        this.activity.onDialogConfirmed(dialog);
    }
}
