package app.player.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Wires {@link VideoListHolder#handleMenuItem} as the popup-menu item-click
 * listener for a video list item's settings popup.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * This is the settings view, which carries the tags the menu handler reads.
     */
    public final View view;

    public MenuItemClickListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's return value is ignored, and false is always reported back to the popup.
        VideoListHolder.handleMenuItem(view, item);
        return false;
    }
}
