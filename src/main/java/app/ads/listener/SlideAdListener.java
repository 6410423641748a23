/*
 * Ad listener for the slide image screen that handles only failed loads, handing the error code to
 * PathBuilder.concat; the activity is ignored.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Slide_Image_Open;

import app.util.PathBuilder;

public class SlideAdListener extends AdListener {

    public SlideAdListener(Slide_Image_Open activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        PathBuilder.concat("error code", i);
    }
}
