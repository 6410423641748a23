/*
 * Opens a popup menu anchored to a downloaded file's info button and wires it to a
 * VideoMenuItemListener, which receives this row's position, path and display strings and acts on
 * the chosen entry.
 */
package app.downloader.videos;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;

public class OptionsMenuClickListener implements View.OnClickListener {

    public final VideoDownloadFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public OptionsMenuClickListener(VideoDownloadFragment.VideoAdapter adapter, int position, String path, String title, String size, String date, String duration) {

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

        // item is the adapter field last written by onBindViewHolder; the path and strings passed
        // on below come from this listener's own fields.
        MediaFile item = adapter.item;
        
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        popup.setOnMenuItemClickListener(new VideoMenuItemListener(adapter, position, path, item, title, size, date, duration));
         
        // The menu must be inflated before show so its entries exist; their ids are what
        // VideoMenuItemListener switches on.
        popup.inflate(R.menu.download_menu);
        popup.show();
    }
}
