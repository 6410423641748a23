/*
 * Runnable that calls refreshVideoList on the VideoListActivity it holds, so a list refresh can be
 * posted and run later.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public final class VideoListRunnable implements Runnable {
    public final VideoListActivity activity;

    public VideoListRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshVideoList();
    }
}
