/*
 * Lists DirectoryItem entries in a RecyclerView with a single view type, so every row is a
 * DirectoryViewHolder. The adapter keeps its own list, filled by copying the caller's items in the
 * constructor and again in setDataSet.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;

import java.util.ArrayList;
import java.util.List;

public class SubtitleAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list, so later changes to a caller's list do not show until setDataSet
     * is called.
     */
    public List<DirectoryItem> items = new ArrayList<>();

    public SubtitleAdapter(List<DirectoryItem> folders) {
        items.addAll(folders);
    }

    /** Shows these items in place of the current ones. */
    public void setDataSet(List<DirectoryItem> folders) {
        items.clear();
        items.addAll(folders);
        // Rebinds every visible row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only DirectoryViewHolder.
        DirectoryViewHolder holder = (DirectoryViewHolder) viewHolder;
        DirectoryItem item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater videoFolderInflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = new DirectoryViewHolder(
                videoFolderInflater.inflate(R.layout.rv_subtitle_item_layout_video_downloader,
                        parent,
                        false));
        return viewHolder;
    }
}
