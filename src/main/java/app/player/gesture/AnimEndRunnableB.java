/*
 * Adapter for Animator end events: onAnimationEnd calls the Runnable given at construction, if
 * there is one, and every other listener callback keeps its empty default.
 */
package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

    public final class AnimEndRunnableB extends AnimatorListenerAdapter {
        public final Runnable endAction;

        public AnimEndRunnableB(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.endAction != null) {
                this.endAction.run();
            }

        }
    }
