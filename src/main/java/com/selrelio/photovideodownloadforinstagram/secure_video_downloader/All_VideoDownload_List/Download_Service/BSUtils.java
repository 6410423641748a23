package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheets that offer a download: a list of qualities, or one file with its size. A tap on a
 * row hands that row to the callback; closing the sheet tells the callback too.
 */
public class BSUtils {

    public final Context context;
    public BottomSheetDialog dialog;

    public BSUtils(Context context) {
        this.context = context;
    }

    public interface BSCallBack {
        void onDownloadClicked(String item);

        void onBsHidden();
    }

    /** Qualities of a video whose links the caller keeps in qualityUrls. */
    public void showListSheet_dm(Context activity, String title, String sourceTag, List<String> qualities, BSCallBack callBack, HashMap<String, String> qualityUrls) {
        // Each row shows a quality and hands that same quality to the callback.
        showSheet(activity, title, qualities, qualities, callBack);
    }

    /** Qualities of a Vimeo video whose streams the caller keeps in files. */
    public void showListSheet1(Context activity, String title, String sourceTag, List<String> qualities, HashMap<String, VideoEntityJson> files, BSCallBack callBack) {
        showSheet(activity, title, qualities, qualities, callBack);
    }

    /** One file: its name, and a row with its size that starts the download. */
    public void showSimpleSheet(String fileName, String fileSize, BSCallBack callBack) {
        // The row shows the size, but the callback receives the file name.
        showSheet(context, fileName, Collections.singletonList("Download (" + fileSize + ")"), Collections.singletonList(fileName), callBack);
    }

    /**
     * labels and items are paired by index, so items must be at least as long as labels. With no
     * labels the sheet shows only its title.
     */
    public void showSheet(Context activity, String title, List<String> labels, final List<String> items, final BSCallBack callBack) {
        // Each call replaces the dialog field, which then refers to the newest sheet.
        dialog = new BottomSheetDialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        for (int i = 0; i < labels.size(); i++) {
            final String item = items.get(i);
            TextView row = new TextView(activity);
            row.setText(labels.get(i));
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onDownloadClicked(item);
                    // dismiss fires the dismiss listener too, so a tap gives onDownloadClicked and
                    // then onBsHidden. Closing the sheet without a tap gives only onBsHidden.
                    dialog.dismiss();
                }
            });
            content.addView(row);
        }
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callBack.onBsHidden();
            }
        });
        dialog.show();
    }
}
