/*
 * Applies each frame of a ValueAnimator as the volume of AudioFocusController's player, so
 * animating between floats fades the volume; non-Float values fail the cast.
 */
package app.player.gesture;

import android.animation.ValueAnimator;

public final class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final AudioFocusController owner;

    public AnimationProgressListener(AudioFocusController audioFocusController) {
        this.owner = audioFocusController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        owner.player.setVolume(value);
    }
}
