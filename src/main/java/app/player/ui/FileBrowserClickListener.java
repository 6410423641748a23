/*
 * Routes clicks to FileBrowserDialog.onClick; the dialog sets it on the reply icon, whose click
 * lists the parent folder.
 */
package app.player.ui;

public final class FileBrowserClickListener implements android.view.View.OnClickListener {

    public final FileBrowserDialog dialog;

    public FileBrowserClickListener(FileBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View it) {
        dialog.onClick(it);
    }
}
