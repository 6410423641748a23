/*
 * A dialog button listener whose onClick performs no action; the GetPermission passed to the
 * constructor is not stored.
 */
package app.player.ui;

import android.content.DialogInterface;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.GetPermission;

public class EmptyPermissionListener implements DialogInterface.OnClickListener {
    public EmptyPermissionListener(GetPermission getPermission) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
