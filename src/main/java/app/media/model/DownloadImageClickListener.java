/*
 * Copies one listed image into the adapter's download folder when its download button is tapped,
 * then shows a toast. The position fixed at bind time picks the item from the adapter's static
 * items list.
 */
package app.media.model;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class DownloadImageClickListener implements View.OnClickListener {
    public final ImageStatusAdapter adapter;
    public final int position;

    public DownloadImageClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Overwrites the adapter's shared statusDir field with the tapped file, and copyFile then
        // reads it as its source.
        this.adapter.statusDir = new File(ImageStatusAdapter.items.get(this.position).path);
        String name = ImageStatusAdapter.items.get(this.position).name;

        File file = new File(this.adapter.downloadDir + "/" + name);
        try {
            this.adapter.copyFile(this.adapter.statusDir, file, this.adapter.context);
            // copyFile returns only when the file was copied.
            Toast.makeText(this.adapter.context, "Download Sucessfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
