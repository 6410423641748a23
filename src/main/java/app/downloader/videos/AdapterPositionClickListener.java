package app.downloader.videos;

import android.view.View;
import app.media.model.StatusItem;

/**
 * Opens the player for the row position captured at bind time; the path is stored but not used on
 * click.
 */
public class AdapterPositionClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterPositionClickListener(VideoListFragment.VideoAdapter videoAdapter, int i, String str) {

        adapter =  videoAdapter;
        position = i;
        path = str;
    }

    @Override
    public void onClick(View view) {

         VideoListFragment.VideoAdapter videoAdapter = adapter;
        // Read but unused; the player is opened by position only.
        StatusItem loadedimagemodel = videoAdapter.currentItem;
        videoAdapter.openPlayer(position);
    }


}
