/*
 * Hands each touch event to VideoPlayActivity.handleTouch and returns its result, so the activity
 * decides whether the view consumes the event.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public final class VideoPlayTouchListener implements android.view.View.OnTouchListener {

    public final VideoPlayActivity activity;

    public VideoPlayTouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent it) {
        return this.activity.handleTouch(it);
    }
}
