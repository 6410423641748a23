/*
 * Forwards each click to the DirectoryViewHolder it was built with, passing the clicked view
 * unchanged to that holder's onClick.
 */
package app.player.ui;

public final class ActionSheetClickListener implements android.view.View.OnClickListener {

    public final DirectoryViewHolder holder;

    public ActionSheetClickListener(DirectoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View it) {
        holder.onClick(it);
    }
}
