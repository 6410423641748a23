/*
 * Shared stateless click listener whose only effect is to log a Search event for the Video List
 * Screen through PathBuilder.logEvent with the application instance.
 */
package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import app.util.PathBuilder;

public final class SearchClickListener implements View.OnClickListener {
    public static final SearchClickListener INSTANCE = new SearchClickListener();

    @Override
    public final void onClick(View view) {
        PathBuilder.logEvent(App_video_downloader.instance, "Video List Screen", "Search");
    }
}
