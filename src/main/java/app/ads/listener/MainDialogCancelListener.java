/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed; the
 * activity passed in is not stored.
 */
package app.ads.listener;

import android.content.DialogInterface;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.MainActivity;

public class MainDialogCancelListener implements DialogInterface.OnClickListener {

    public MainDialogCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
