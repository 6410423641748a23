/*
 * Animator listener for hide transitions: at animation end the target view is set to GONE, so it
 * stops taking layout space, and then the optional end action runs. target must not be null.
 */
package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

    public final class HideViewAnimListener extends AnimatorListenerAdapter {
        public final View target;
        public final Runnable endAction;

        public HideViewAnimListener(View target, Runnable endAction) {
            this.target = target;
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            this.target.setVisibility(View.GONE);
            if (this.endAction != null) {
                this.endAction.run();
            }

        }
    }
