package app.player.ui;

/**
 * Forwards clicks to the recent-video row holder.
 */
public final class MenuHandlerClickListener implements android.view.View.OnClickListener {

    public final RecentVideoHolder menuHandler;

    public MenuHandlerClickListener(RecentVideoHolder menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public final void onClick(android.view.View it) {
        menuHandler.onClick(it);
    }
}
