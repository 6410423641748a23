/*
 * Shows Subtitle items in a RecyclerView, one SubtitleViewHolder per row, drawn from a copy of the
 * list it is given.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;

import java.util.ArrayList;
import java.util.List;

import subtitles.Subtitle;

@SuppressWarnings("rawtypes")
public class SubtitleListAdapter extends RecyclerView.Adapter {
    /**
     * Filled once in the constructor; later changes to the caller's list are not seen here.
     */
    public List<Subtitle> items = new ArrayList<>();

    public SubtitleListAdapter(List<Subtitle> fileItemList) {
        items.addAll(fileItemList);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list shows no rows.
        if (items.size() == 0)
            return 0;
        else {
            return items.size();
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SubtitleViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SubtitleViewHolder) holder).bind(items.get(position), position);
    }

    /**
     * The second argument is the view type despite its name; one layout serves every row, inflated
     * without attaching because the RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new SubtitleViewHolder(layoutInflaterAndroid.inflate(R.layout.rv_subtile_online_item_video_downloader, parent, false));
    }
}
