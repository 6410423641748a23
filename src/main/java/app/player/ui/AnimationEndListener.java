/*
 * Forwards the end of an animation to the playing activity's onAnimationFinished; start and repeat
 * events are ignored, so nothing happens while the animation runs.
 */
package app.player.ui;

import android.view.animation.Animation;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

public class AnimationEndListener implements Animation.AnimationListener {

    public final VideoPlayActivity activity;

    public AnimationEndListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
