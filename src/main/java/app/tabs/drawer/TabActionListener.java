/*
 * Receives open and delete requests from drawer tab rows, with the tab and its list position.
 */
package app.tabs.drawer;

import app.data.tabs.TabModel;

public interface TabActionListener
{
    void onTabOpen(TabModel tab, int position);

    void onTabDelete(TabModel tab, int position);
}
