/*
 * Forwards a tap on a drawer row's delete button to the adapter's listener as onTabDelete. The tab
 * is looked up in the static list at the bound position when the tap happens.
 */
package app.tabs.drawer;

import android.view.View;

public class DeleteTabClickListener implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final int position;

    public DeleteTabClickListener(TabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onTabDelete(TabsAdapter.tabs.get(this.position), this.position);
    }
}
