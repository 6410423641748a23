/*
 * Opens the Slide_Image_Open activity for a tapped grid cell, passing the cell's adapter position
 * as the int extra "pos".
 */
package app.downloader.videos;

import android.content.Intent;
import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Slide_Image_Open;

public class PositionClickListener implements View.OnClickListener {

    public final VideoDownloadFragment.VideoAdapter adapter;

    public final int position;

    public PositionClickListener(VideoDownloadFragment.VideoAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    
    public void onClick(View view) {

        // The adapter's activity serves as the Context both for building the Intent and for
        // starting it.
        Intent intent = new Intent(adapter.activity, Slide_Image_Open.class);
        intent.putExtra("pos", position);
        adapter.activity.startActivity(intent);

    }

}
