/*
 * Passes each click, with the clicked view, to the SubtitleDialogFragment's own onClick, so that
 * fragment decides what the view does.
 */
package app.player.ui;

public final class ControlsClickListener implements android.view.View.OnClickListener {

    public final SubtitleDialogFragment dialog;

    public ControlsClickListener(SubtitleDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View it) {
        dialog.onClick(it);
    }
}
