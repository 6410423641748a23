package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

/**
 * Wires {@link VideoFolderActivity#removeRecentAlbum} as a dialog button callback.
 */
public final class ActivityRefreshListener implements h.a.a.e.l_2 {
    /**
     * Runs removeRecentAlbum on the activity when the dialog button is pressed.
     */
    public final VideoFolderActivity activity;

    public ActivityRefreshListener(VideoFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h.a.a.e dialog, h.a.a.b which) {
        activity.removeRecentAlbum();
    }
}
