/*
 * When its dialog button is pressed, opens the system screen for letting this app draw over other
 * apps. The package URI points that screen at this app, and the result returns to GetPermission
 * with request code 12345.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.GetPermission;

public class OverlayPermissionListener implements android.content.DialogInterface.OnClickListener {

    public final GetPermission permission;

    public OverlayPermissionListener(GetPermission getPermission) {
        this.permission =getPermission;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String intentUri = "package:" + permission.getPackageName();

        permission.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(intentUri)), 12345);//initiate overlay permission intent
    }
}
