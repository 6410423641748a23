/*
 * Handles the entry picked from a status row's popup menu in the video list. Delete asks the
 * adapter to confirm removal, property fills a bottom-sheet dialog with the row's title, path,
 * size, date and duration, and share hands the path to the adapter. All values come from fields
 * set when StatusOptionsClickListener built the listener, so the sheet shows the row as it was
 * when the menu opened.
 */
package app.downloader.videos;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import app.media.model.StatusItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class StatusMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final StatusItem item;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public StatusMenuItemListener(VideoListFragment.VideoAdapter adapter, int position, String path, StatusItem item, String title, String size, String date, String duration) {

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
                adapter.confirmDelete(position, path);
                break;
            case R.id.property:

                // Inflating with a null parent leaves the layout unattached; the bottom sheet
                // becomes its container through setContentView.
                View inflate = adapter.context.getLayoutInflater().inflate(R.layout.dialog_details_video_downloader, null);
                // The new sheet is stored on the adapter's dialogHelper field, replacing any
                // earlier one.
                adapter.dialogHelper = new BottomSheetDialog(adapter.context);
                    adapter.dialogHelper.setContentView(inflate);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_title);
                TextView tv2 = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv3 = (TextView) inflate.findViewById(R.id.tv_location);
                TextView tv4 = (TextView) inflate.findViewById(R.id.tv_size);
                TextView tv5 = (TextView) inflate.findViewById(R.id.tv_date);
                TextView tv6 = (TextView) inflate.findViewById(R.id.tv_length);
                tv4.setText(size);
                tv.setText(title);
                // The title string fills both the title and the name fields.
                tv2.setText(title);
                tv3.setText(path);
                tv5.setText(date);
                tv6.setText(duration);
                adapter.dialogHelper.show();
                break;            
            case R.id.share:
                adapter.shareFile(path);
                break;
        }
        // Returns true for every id, matched or not, so the menu treats the click as consumed.
        return true;
    }


}
