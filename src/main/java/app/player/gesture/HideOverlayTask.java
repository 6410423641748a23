/*
 * Sets the overlay's text view to GONE when run, so the hidden label also stops taking layout
 * space.
 */
package app.player.gesture;

import android.view.View;

public final class HideOverlayTask implements Runnable {

    public final PlayerGestureOverlay owner;


    public HideOverlayTask(PlayerGestureOverlay playerGestureOverlay) {
        this.owner = playerGestureOverlay;
    }
    @Override
    public final void run() {
        owner.overlayText.setVisibility(View.GONE);
    }
}
