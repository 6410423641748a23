/*
 * Screen that asks for the draw-over-other-apps permission and, once it is granted, starts
 * PlayerService and finishes. The service gets key_current and intent_video_album copied from this
 * activity's own launching intent. requestOverlayPermission opens the system settings page for
 * this package with overlayRequestCode, which onCreate sets to 12345. onActivityResult reacts only
 * to that code. It checks the permission, falling back to a probe window on API 26+, and shows a
 * non-cancelable dialog that asks again while the permission is still missing.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.selrelio.photovideodownloadforinstagram.R;

import permissions.BasePermissionActivity;
import app.player.ui.EmptyPermissionListener;
import app.player.ui.OverlayPermissionListener;
import app.player.ui.PermissionClickListener;

public class GetPermission extends BasePermissionActivity {
    /**
     * Stays 0 unless onCreate sets it to 12345. A result that comes back with 0 is ignored by
     * onActivityResult.
     */
    public int overlayRequestCode;

    public void requestOverlayPermission(View view) {
        // Below API 23, or when the permission is already held, this does nothing and no result
        // arrives.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), this.overlayRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Intent serviceIntent = new Intent(this, PlayerService.class);
                // key_current defaults to 0 when absent, and the album extra is null when the
                // launching intent lacks it.
                serviceIntent.putExtra("key_current", getIntent().getIntExtra("key_current", 0));
                serviceIntent.putExtra("intent_video_album", (VideoAlbumInfo) getIntent().getParcelableExtra("intent_video_album"));
                startService(serviceIntent);
                finish();
            } else if (Build.VERSION.SDK_INT >= 26) {
                boolean canDrawOverlays;
                try {
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null) {
                        View view = new View(this);
                        // Before API 26 TYPE_PHONE is used as the window type.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                        view.setLayoutParams(layoutParams);
                        windowManager.addView(view, layoutParams);
                        // Removed right away, so the probe view never stays on screen.
                        windowManager.removeView(view);
                        canDrawOverlays = true;
                    } else {
                        canDrawOverlays = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    canDrawOverlays = false;
                }

                if (canDrawOverlays) {
                    Intent serviceIntent = new Intent(this, PlayerService.class);
                    serviceIntent.putExtra("key_current", getIntent().getIntExtra("key_current", 0));
                    serviceIntent.putExtra("intent_video_album", (VideoAlbumInfo) getIntent().getParcelableExtra("intent_video_album"));
                    startService(serviceIntent);
                    finish();
                }
            }
            // Still without the permission, the user is asked again.
            if (!isFinishing()) {
                // finish() in either success branch makes isFinishing true, and that is what keeps
                // this dialog from appearing after the service has started.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You need to grant the permission.");
                OverlayPermissionListener overlayPermissionListener = new OverlayPermissionListener(this);
                builder.setPositiveButton("OK", overlayPermissionListener);
                EmptyPermissionListener emptyPermissionListener = new EmptyPermissionListener(this);
                builder.setNegativeButton("Cancel", emptyPermissionListener);
                // Back and outside taps can't dismiss it, so the user must press OK or Cancel.
                builder.setCancelable(false);
                builder.show();
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_permission_video_downloader);

        if (getIntent() != null) {
            this.overlayRequestCode = 12345;
        }
        ((Button) findViewById(R.id.get_permission)).setOnClickListener(new PermissionClickListener(this));
    }
}
