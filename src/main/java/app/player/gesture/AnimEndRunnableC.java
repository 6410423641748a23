/*
 * Wraps an optional Runnable as an animation listener so that it fires at animation end; passing
 * null gives a listener that does nothing.
 */
package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

    public final class AnimEndRunnableC extends AnimatorListenerAdapter {
        public final Runnable endAction;

        public AnimEndRunnableC(Runnable runnable) {
            this.endAction = runnable;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.endAction != null) {
                this.endAction.run();
            }

        }
    }
