/*
 * Hides the overlay's player controller when run; SwipeGestureListener posts it 8000 ms after
 * showing the controls.
 */
package app.player.gesture;

public final class HideControlsTask implements Runnable {
    public final PlayerGestureOverlay owner;


    public HideControlsTask(PlayerGestureOverlay playerGestureOverlay) {
        this.owner = playerGestureOverlay;
    }

    @Override
    public final void run() {
        owner.playerView.hideController();
    }
}
