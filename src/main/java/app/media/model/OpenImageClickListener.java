/*
 * Opens Slide_Image_Open when an image row is tapped, passing the row position under pos and 1
 * under key. The activity is started through the adapter's context, and the position is fixed when
 * the listener is made at bind time.
 */
package app.media.model;

import android.content.Intent;
import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Slide_Image_Open;

public class OpenImageClickListener implements View.OnClickListener {
    public final ImageStatusAdapter adapter;
    public final int position;

    public OpenImageClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, Slide_Image_Open.class);
        intent.putExtra("pos", this.position);
        intent.putExtra("key", 1);
        this.adapter.context.startActivity(intent);
    }
}
