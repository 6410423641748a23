/*
 * Runnable that calls VideoPlayActivity.resumePlayback when run, so the resume can be posted or
 * scheduled instead of called directly.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public class VideoPlayResumer implements Runnable {

    public final VideoPlayActivity activity;

    public VideoPlayResumer(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public final void run() {
        activity.resumePlayback();
    }
}
