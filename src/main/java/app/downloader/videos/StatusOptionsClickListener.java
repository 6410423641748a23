/*
 * Shows the download_menu popup over a tapped status row and wires it to a StatusMenuItemListener,
 * handing over this row's position, path, title, size, date and duration together with the
 * adapter's currentItem.
 */
package app.downloader.videos;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import app.media.model.StatusItem;

public class StatusOptionsClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public StatusOptionsClickListener(VideoListFragment.VideoAdapter adapter, int position, String path, String title, String size, String date, String duration) {

        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.title = title;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    @Override

    public void onClick(View view) {

        // currentItem is read from the adapter at click time, not when this listener was built.
        StatusItem currentItem = adapter.currentItem;
        PopupMenu popup = new PopupMenu(adapter.context, view);
        popup.setOnMenuItemClickListener(new StatusMenuItemListener(adapter, position, path, currentItem, title, size, date, duration));
        popup.inflate(R.menu.download_menu);
        popup.show();
    }


}
