/*
 * Runnable that hides the player controller of its PlayerGestureOverlay whenever it runs, such as
 * after a posted delay.
 */
package app.player.gesture;

public final class AutoHideTask implements Runnable {

    public final PlayerGestureOverlay owner;


    public AutoHideTask(PlayerGestureOverlay playerGestureOverlay) {
        this.owner = playerGestureOverlay;
    }

    @Override
    public final void run() {
        this.owner.playerView.hideController();
    }
}
