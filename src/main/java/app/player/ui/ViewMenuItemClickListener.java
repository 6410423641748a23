/*
 * Sends each popup menu choice, with the anchor view captured at construction, to
 * RecentVideoHolder.handleMenuItem, then returns false, reporting the click as not consumed.
 */
package app.player.ui;

import androidx.appcompat.widget.PopupMenu;

public final class ViewMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final android.view.View anchor;

    public ViewMenuItemClickListener(android.view.View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem it) {
        RecentVideoHolder.handleMenuItem(anchor, it);
        return false;
    }
}
