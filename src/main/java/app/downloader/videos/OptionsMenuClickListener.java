package app.downloader.videos;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows the per-row popup menu, carrying the row's details so the menu handler needs no further
 * lookup in the list.
 */
public class OptionsMenuClickListener implements View.OnClickListener {

    public final VideoDownloadFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public OptionsMenuClickListener(VideoDownloadFragment.VideoAdapter downloadedListAdapter, int i, String str, String str2, String str3, String str4, String str5) {

        adapter = downloadedListAdapter;
        position = i;
        path = str;
        title = str2;
        size = str3;
        date = str4;
        duration = str5;
    }

    @Override
    public void onClick(View view) {

        VideoDownloadFragment.VideoAdapter downloadedListAdapter = adapter;
        int i = position;
        String str = path;
        // The adapter's item field holds whichever row was bound last, not necessarily this row;
        // the row's own values come from the captured fields.
        MediaFile item = downloadedListAdapter.item;
        String title = this.title;
        String size = this.size;
        String date = this.date;
        String duration = this.duration;
        
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        // The listener must be set before the popup is shown, or menu taps go nowhere.
        popup.setOnMenuItemClickListener(new VideoMenuItemListener(downloadedListAdapter, i, str, item, title, size, date, duration));
         
        popup.inflate(R.menu.download_menu);
        popup.show();
    }
}
