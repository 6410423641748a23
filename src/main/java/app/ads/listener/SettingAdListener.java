/*
 * Ad listener for the settings screen that handles only load failures, passing the error code to
 * PathBuilder.concat; the activity argument is unused.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Setting_Activity;

import app.util.PathBuilder;

public class SettingAdListener extends AdListener {

    public SettingAdListener(Setting_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        PathBuilder.concat("error code", i);
    }
}
