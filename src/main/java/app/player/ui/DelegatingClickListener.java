/*
 * Passes every click it receives, with the clicked view, straight to the SubtitleViewHolder's
 * onClick.
 */
package app.player.ui;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final SubtitleViewHolder delegate;

    public DelegatingClickListener(final SubtitleViewHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(final View view) {
        this.delegate.onClick(view);
    }
}
