package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

    /**
     * Runs the optional end action when the animation ends; the field is read once into a local
     * first.
     */
    public final class AnimEndRunnableD extends AnimatorListenerAdapter {
        public final Runnable endAction;

        public AnimEndRunnableD(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            final Runnable localRunnable = this.endAction;
            if (localRunnable != null) {
                localRunnable.run();
            }

        }
    }
