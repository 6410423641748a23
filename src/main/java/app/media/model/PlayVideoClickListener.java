/*
 * Opens Download_VideoPlay_Activity when a video row's control is tapped, passing the row position
 * under pos and 1 under key. The position is fixed when the listener is made at bind time.
 */
package app.media.model;

import android.content.Intent;
import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Download_VideoPlay_Activity;

public class PlayVideoClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public PlayVideoClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, Download_VideoPlay_Activity.class);
        intent.putExtra("pos", this.position);
        intent.putExtra("key", 1);
        this.adapter.context.startActivity(intent);
    }
}
