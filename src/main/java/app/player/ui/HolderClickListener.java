package app.player.ui;

import android.view.View;

/**
 * Wires a {@link VideoListHolder} into the settings-icon click listener.
 */
public final class HolderClickListener implements View.OnClickListener {
    /**
     * The holder does the real work; this class only passes the click on to it.
     */
    public final VideoListHolder holder;

    public HolderClickListener(VideoListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onClick(view);
    }
}
