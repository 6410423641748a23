/*
 * Binds a list of VideoTemplate items into VideoListHolder rows with a single layout. It shows the
 * caller's list itself and keeps a separate backup list holding the same items as they were at
 * construction.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * This is a separate list, so removing or reordering entries in videos leaves backup
     * unchanged. The items themselves are shared, so changes to their fields show in both lists.
     */
    public ArrayList<VideoTemplate> backup;
    public ArrayList<VideoTemplate> videos;

    public VideoListAdapter(ArrayList<VideoTemplate> arrayList) {
        // The list passed in must not be null, since its items are copied into backup here.
        backup = new ArrayList<>();
        videos = arrayList;
        backup.addAll(videos);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoListHolder holder = (VideoListHolder) viewHolder;
        VideoTemplate data = videos.get(position);
        holder.bind(data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater videoListInflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = new VideoListHolder(
                videoListInflater.inflate(R.layout.item_view_holder_video_downloader, parent, false));
        return viewHolder;
    }

}
