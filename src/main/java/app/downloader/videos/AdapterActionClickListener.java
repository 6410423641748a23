package app.downloader.videos;

import android.view.View;
import app.media.model.StatusItem;

/**
 * Opens the player at the row position captured at bind time; the stored path is not used here.
 */
public class AdapterActionClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterActionClickListener(VideoListFragment.VideoAdapter videoAdapter, int i, String str) {

        adapter =  videoAdapter;
        position = i;
        path = str;
    }

    @Override

    public void onClick(View view) {

         VideoListFragment.VideoAdapter videoAdapter = adapter;
        // Read but unused; only the position is passed on.
        StatusItem loadedimagemodel = videoAdapter.currentItem;
        videoAdapter.openPlayer(position);
    }


}
