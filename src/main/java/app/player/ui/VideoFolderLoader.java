/*
 * Wraps VideoFolderActivity.restartAlbumLoader as a Runnable, so the call can be handed to code
 * that runs Runnables, such as a Handler.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

public final class VideoFolderLoader implements java.lang.Runnable {

    public final VideoFolderActivity activity;

    public VideoFolderLoader(VideoFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.restartAlbumLoader();
    }
}
