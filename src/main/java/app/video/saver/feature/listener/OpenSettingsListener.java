package app.video.saver.feature.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

/**
 * Dialog button that opens this app's page in the system settings, where denied permissions can
 * be granted.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is gone when the user comes back from settings.
        dialog.dismiss();
        // The "package" URI with this app's name selects which app's details page the settings
        // screen opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
