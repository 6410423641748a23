package app.downloader.videos;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Handles the row popup's actions: delete, show details, or share, all using values captured when
 * the row was bound.
 */
public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoDownloadFragment.VideoAdapter adapter;

    public final MediaFile item;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public VideoMenuItemListener(VideoDownloadFragment.VideoAdapter downloadedListAdapter, int i, String str, MediaFile mediaFile, String str2, String str3, String str4, String str5) {

        adapter = downloadedListAdapter;
        position = i;
        path = str;
        item = mediaFile;
        title = str2;
        size = str3;
        date = str4;
        duration = str5;
    }

    @Override
    
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.delete:
                // Deleting by the captured position assumes the list has not shifted since
                // binding; after an earlier delete, positions in older listeners can point at a
                // different row.
                adapter.confirmDelete(position, path);
                break;
            case R.id.property:

                VideoDownloadFragment.VideoAdapter downloadedListAdapter = adapter;
                String str = path;
                String str2 = title;
                String str3 = size;
                String str4 = date;
                String str5 = duration;
                
                View inflate = adapter.activity.getLayoutInflater().inflate(R.layout.dialog_details_video_downloader, null);
                // The dialog is stored in a static field, so opening details replaces any earlier
                // dialog reference for every adapter instance.
                downloadedListAdapter.dialog = new BottomSheetDialog(adapter.activity);
                adapter.dialog.setContentView(inflate);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_title);
                TextView tv2 = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv3 = (TextView) inflate.findViewById(R.id.tv_location);
                TextView tv4 = (TextView) inflate.findViewById(R.id.tv_size);
                TextView tv5 = (TextView) inflate.findViewById(R.id.tv_date);
                TextView tv6 = (TextView) inflate.findViewById(R.id.tv_length);
                ((LinearLayout) inflate.findViewById(R.id.length)).setVisibility(View.GONE);
                tv4.setText(str3);
                tv.setText(str2);
                // The title and the name field both show the file name.
                tv2.setText(str2);
                tv3.setText(str);
                tv5.setText(str4);
                tv6.setText(str5);
                adapter.dialog.show();
                break;            
            case R.id.share:
                adapter.shareFile(path);
                break;
        }
        // Returns true for any item, so the menu treats every click as consumed, including ids not
        // handled above.
        return true;
    }

    

}
