package app.player.ui;

/**
 * Forwards clicks to the subtitle dialog fragment.
 */
public final class ControlsClickListener implements android.view.View.OnClickListener {

    public final SubtitleDialogFragment controls;

    public ControlsClickListener(SubtitleDialogFragment controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(android.view.View it) {
        controls.onClick(it);
    }
}
