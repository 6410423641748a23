/*
 * Forwards a tap on a row to the adapter's openPlayer with the position stored at construction, so
 * each bound row opens its own entry.
 */
package app.downloader.videos;

import android.view.View;

public class AdapterTapListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterTapListener(VideoListFragment.VideoAdapter adapter, int position, String path) {

        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        adapter.openPlayer(position);
    }



}
