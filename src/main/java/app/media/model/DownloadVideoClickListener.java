/*
 * Copies one listed video into the video adapter's download folder when its download button is
 * tapped, then shows a toast. The item comes from the adapter's static videos list at the position
 * fixed when the row was bound.
 */
package app.media.model;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class DownloadVideoClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public DownloadVideoClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.statusDir = new File(VideoStatusAdapter.videos.get(this.position).path);
        String name = VideoStatusAdapter.videos.get(this.position).name;
        File file = new File(this.adapter.downloadDir + "/" + name);
        try {
            this.adapter.copyFile(this.adapter.statusDir, file, this.adapter.context);
            Toast.makeText(this.adapter.context, "Download Sucessfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // An IOException is only printed, so the user sees neither a toast nor any other
            // message when the copy fails.
            e.printStackTrace();
        }
    }
}
