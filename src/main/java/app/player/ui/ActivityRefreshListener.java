/*
 * Dialog button callback that calls removeRecentAlbum on the VideoFolderActivity passed to its
 * constructor whenever a button it is attached to is pressed; the dialog and the button that was
 * pressed are ignored.
 */
package app.player.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

/**
 * Wires {@link VideoFolderActivity#removeRecentAlbum} as a dialog button callback.
 */
public final class ActivityRefreshListener implements MaterialDialog.SingleButtonCallback {
    public final VideoFolderActivity activity;

    public ActivityRefreshListener(VideoFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        activity.removeRecentAlbum();
    }
}
