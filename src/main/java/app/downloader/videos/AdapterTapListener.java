package app.downloader.videos;

import android.view.View;
import app.media.model.StatusItem;

/**
 * Tap handler that opens the player by the bind-time position; the captured path is unused.
 */
public class AdapterTapListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterTapListener(VideoListFragment.VideoAdapter videoAdapter, int i, String str) {

        adapter =  videoAdapter;
        position = i;
        path = str;
    }

    @Override
    public void onClick(View view) {

        VideoListFragment.VideoAdapter videoAdapter = adapter;
        // Read but unused; the player is opened by position alone.
        StatusItem loadedimagemodel = videoAdapter.currentItem;
        videoAdapter.openPlayer(position);
    }



}
