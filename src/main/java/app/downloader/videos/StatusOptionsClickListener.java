package app.downloader.videos;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import app.media.model.StatusItem;

/**
 * Shows the row popup for the status list, passing the row's captured details on to the menu
 * handler.
 */
public class StatusOptionsClickListener implements View.OnClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public StatusOptionsClickListener(VideoListFragment.VideoAdapter videoAdapter, int i, String str, String str2, String str3, String str4, String str5) {

        adapter =  videoAdapter;
        position = i;
        path = str;
        title = str2;
        size = str3;
        date = str4;
        duration = str5;
    }

    @Override

    public void onClick(View view) {

         VideoListFragment.VideoAdapter videoAdapter = adapter;
        int i = position;
        String str = path;
        // Refers to the adapter's current item at click time, which may not be this row.
        StatusItem loadedimagemodel = videoAdapter.currentItem;
        String str2 = size;
        String str3 =  date;
        String str4 =  duration;
        PopupMenu popup = new PopupMenu(adapter.context, view);
        // Set before showing so the menu's item clicks are delivered.
        popup.setOnMenuItemClickListener(new StatusMenuItemListener(videoAdapter, i, str, loadedimagemodel, title, str2, str3, str4));
        popup.inflate(R.menu.download_menu);
        popup.show();
    }


}
