/*
 * Captures a SubtitleSearchTask and an exception so that showError can run later, on whatever
 * thread or handler this Runnable is posted to.
 */
package app.player.ui;

public final class ErrorCallbackRunnable implements Runnable {
    public final SubtitleDialogFragment.SubtitleSearchTask callback;
    public final Exception error;

    public ErrorCallbackRunnable(final SubtitleDialogFragment.SubtitleSearchTask callback, final Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.showError(this.error);
    }
}
