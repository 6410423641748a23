/*
 * Sends a click to VideoListFragment's adapter, which opens the player for the position captured
 * at construction, whatever view was tapped.
 */
package app.downloader.videos;

import android.view.View;

public class AdapterPositionClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterPositionClickListener(VideoListFragment.VideoAdapter adapter, int position, String path) {

        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        adapter.openPlayer(position);
    }


}
