/*
 * RecyclerView adapter that inflates one browse-item layout per row and hands each VideoTemplate
 * and its position to a VideoViewHolder to bind.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.ArrayList;

/**
 * Grid/list adapter for the video browser.
 */
public class VideoBrowseAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoTemplate> videos;

    public VideoBrowseAdapter(ArrayList<VideoTemplate> videos) {
        // The caller's list itself is kept, not a copy, so later changes to that list show up
        // here.
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoViewHolder) holder).bind(videos.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.video_play_browse_item_video_downloader, parent, false);
        return new VideoViewHolder(view);
    }
}
