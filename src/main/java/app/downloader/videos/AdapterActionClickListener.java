/*
 * Turns a click on any view into a call to the video list adapter's openPlayer, using the row
 * position fixed when the listener was built.
 */
package app.downloader.videos;

import android.view.View;

public class AdapterActionClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public AdapterActionClickListener(VideoListFragment.VideoAdapter adapter, int position, String path) {

        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override

    public void onClick(View view) {
        adapter.openPlayer(position);
    }


}
