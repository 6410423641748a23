package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

    /**
     * Runs the optional end action when the animation ends; a null action is ignored.
     */
    public final class AnimEndRunnableD extends AnimatorListenerAdapter {
        public final Runnable endAction;

        public AnimEndRunnableD(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.endAction != null) {
                this.endAction.run();
            }

        }
    }
