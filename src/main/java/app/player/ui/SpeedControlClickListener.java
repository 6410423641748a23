/*
 * Forwards clicks to PlaybackSpeedControl.onClick, where the close icon's id hides the speed
 * panel.
 */
package app.player.ui;

public final class SpeedControlClickListener implements android.view.View.OnClickListener {

    public final PlaybackSpeedControl control;

    public SpeedControlClickListener(PlaybackSpeedControl control) {
        this.control = control;
    }

    @Override
    public final void onClick(android.view.View it) {
        control.onClick(it);
    }
}
