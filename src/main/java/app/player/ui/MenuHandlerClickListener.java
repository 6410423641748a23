/*
 * Forwards every click and its view to the RecentVideoHolder's onClick, keeping no state of its
 * own.
 */
package app.player.ui;

public final class MenuHandlerClickListener implements android.view.View.OnClickListener {

    public final RecentVideoHolder holder;

    public MenuHandlerClickListener(RecentVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View it) {
        holder.onClick(it);
    }
}
