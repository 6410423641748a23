/*
 * Wraps a playback error and the activity so that onPlaybackError runs later, on whatever thread
 * or handler this Runnable is posted to.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public final class ShowErrorRunnable implements Runnable {
    public final VideoPlayActivity activity;
    public final Throwable error;

    public ShowErrorRunnable(final VideoPlayActivity activity, final Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        this.activity.onPlaybackError(this.error);
    }
}
