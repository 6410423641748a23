/*
 * Calls the holder's onFilterClicked on every click; the clicked view is not passed on.
 */
package app.player.ui;

public final class FilterDuplicateClickListener implements android.view.View.OnClickListener {

    public final FilterDuplicateHolder holder;

    public FilterDuplicateClickListener(FilterDuplicateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View it) {
        holder.onFilterClicked();
    }
}
