package app.downloader.videos;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;

import androidx.appcompat.widget.PopupMenu;
import app.media.model.StatusItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Menu handler for the status list: delete, show details, or share, all using values captured when
 * the row was bound.
 */
public class StatusMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoListFragment.VideoAdapter adapter;

    public final int position;

    public final String path;

    public final StatusItem item;

    public final String title;

    public final String size;

    public final String date;

    public final String duration;

    public StatusMenuItemListener(VideoListFragment.VideoAdapter videoAdapter, int i, String str, StatusItem loadedimagemodel, String str2, String str3, String str4, String str5) {

        adapter =  videoAdapter;
        position = i;
        path = str;
        item = loadedimagemodel;
        title = str2;
        size = str3;
        date = str4;
        duration = str5;
    }

    @Override
    
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.delete:
                // Uses the bind-time position, which can refer to another row if the list changed
                // without a rebind.
                adapter.confirmDelete(position, path);
                break;
            case R.id.property:

                VideoListFragment.VideoAdapter vaa = adapter;
                String str = path;
                String str2 = title;
                String str3 = size;
                String str4 = date;
                String str5 = duration;
                View inflate = adapter.context.getLayoutInflater().inflate(R.layout.dialog_details_video_downloader, null);
                // Each details request replaces the adapter's stored dialog with a new one.
                vaa.dialogHelper = new BottomSheetDialog(adapter.context);
                    adapter.dialogHelper.setContentView(inflate);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_title);
                TextView tv2 = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv3 = (TextView) inflate.findViewById(R.id.tv_location);
                TextView tv4 = (TextView) inflate.findViewById(R.id.tv_size);
                TextView tv5 = (TextView) inflate.findViewById(R.id.tv_date);
                TextView tv6 = (TextView) inflate.findViewById(R.id.tv_length);
                tv4.setText(str3);
                // The title and the name field both show the file name.
                tv.setText(str2);
                tv2.setText(str2);
                tv3.setText(str);
                tv5.setText(str4);
                // Unlike the downloads dialog, the length row stays visible here, so the duration
                // is shown.
                tv6.setText(str5);
                adapter.dialogHelper.show();
                break;            
            case R.id.share:
                adapter.shareFile(path);
                break;
        }
        // Any menu id counts as handled, including ids not listed above.
        return true;
    }


}
