/*
 * Acts on the entry picked from a downloaded file's popup menu in VideoDownloadFragment. Delete
 * goes through the adapter's confirmation dialog, property opens a bottom sheet with the row's
 * details, and share passes the path to the adapter's shareFile. The row data arrives through the
 * constructor from OptionsMenuClickListener and stays fixed for the menu's life.
 */
package app.downloader.videos;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoDownloadFragment.VideoAdapter adapter;

    public final MediaFile item;

    public final int position;

    public final String path;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public VideoMenuItemListener(VideoDownloadFragment.VideoAdapter adapter, int position, String path, MediaFile item, String title, String size, String date, String duration) {

        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.item = item;
        this.title = title;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    @Override
    
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Ids not matched below fall through with no action.
        switch (menuItem.getItemId()) {

            case R.id.delete:
                // Nothing is deleted here; the adapter removes the file only after the user
                // confirms.
                adapter.confirmDelete(position, path);
                break;
            case R.id.property:

                View inflate = adapter.activity.getLayoutInflater().inflate(R.layout.dialog_details_video_downloader, null);
                // The sheet is stored in the adapter's static dialog field, replacing any earlier
                // sheet.
                adapter.dialog = new BottomSheetDialog(adapter.activity);
                adapter.dialog.setContentView(inflate);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_title);
                TextView tv2 = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv3 = (TextView) inflate.findViewById(R.id.tv_location);
                TextView tv4 = (TextView) inflate.findViewById(R.id.tv_size);
                TextView tv5 = (TextView) inflate.findViewById(R.id.tv_date);
                TextView tv6 = (TextView) inflate.findViewById(R.id.tv_length);
                ((LinearLayout) inflate.findViewById(R.id.length)).setVisibility(View.GONE);
                // The length row was just hidden, so the duration set into tv6 below does not show
                // in this sheet.
                tv4.setText(size);
                tv.setText(title);
                // The title string fills both the title and the name fields.
                tv2.setText(title);
                tv3.setText(path);
                tv5.setText(date);
                tv6.setText(duration);
                adapter.dialog.show();
                break;            
            case R.id.share:
                adapter.shareFile(path);
                break;
        }
        // Returning true for every id marks the click as handled.
        return true;
    }

    

}
