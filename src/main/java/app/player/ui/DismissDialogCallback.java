package app.player.ui;

/**
 * Dialog action callback that only dismisses the dialog; one shared instance is enough since it
 * holds no state.
 */
public final class DismissDialogCallback implements h.a.a.e.l_2 {

    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    public DismissDialogCallback() {
    }

    @Override
    public final void a(h.a.a.e dialog, h.a.a.b action) {
        dialog.dismiss();
    }
}
