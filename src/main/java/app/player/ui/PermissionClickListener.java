/*
 * Turns a tap on a view into an overlay permission request by calling
 * GetPermission.requestOverlayPermission with the tapped view.
 */
package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.GetPermission;

public final class PermissionClickListener implements View.OnClickListener {
    public final GetPermission permission;

    public PermissionClickListener(final GetPermission permission) {
        this.permission = permission;
    }

    @Override
    public final void onClick(final View view) {
        this.permission.requestOverlayPermission(view);
    }
}
