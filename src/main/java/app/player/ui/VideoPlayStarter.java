/*
 * Runnable that calls VideoPlayActivity.startPlayback when run, so the start can be posted or
 * scheduled instead of called directly.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public final class VideoPlayStarter implements java.lang.Runnable {

    public final VideoPlayActivity activity;

    public VideoPlayStarter(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPlayback();
    }
}
