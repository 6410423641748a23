package app.player.ui;

/**
 * Forwards clicks to the directory row holder.
 */
public final class ActionSheetClickListener implements android.view.View.OnClickListener {

    public final DirectoryViewHolder actionSheet;

    public ActionSheetClickListener(DirectoryViewHolder actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public final void onClick(android.view.View it) {
        actionSheet.onClick(it);
    }
}
