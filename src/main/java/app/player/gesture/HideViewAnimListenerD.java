package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

    /**
     * Sets the target to GONE at animation end, then runs the optional end action if present.
     */
    public final class HideViewAnimListenerD extends AnimatorListenerAdapter {
        public final View target;
        public final Runnable endAction;

        public HideViewAnimListenerD(View target, Runnable endAction) {
            this.target = target;
            this.endAction = endAction;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onAnimationEnd(Animator animation) {
            this.target.setVisibility(View.GONE);
            if (this.endAction != null) {
                this.endAction.run();
            }

        }
    }
