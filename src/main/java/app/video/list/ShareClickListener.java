/*
 * Turns a tap on a row's share button into a long-click event on the adapter's VideoListener,
 * passing the share button view and the row's adapter position at tap time.
 */
package app.video.list;

import android.view.View;
import android.widget.LinearLayout;

import app.video.api.VideoListener;

public class ShareClickListener implements View.OnClickListener
{
    public final VideoListAdapter.VideoViewHolder holder;

    public ShareClickListener(VideoListAdapter.VideoViewHolder holder)
    {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        VideoListener listener = holder.adapter.callback;
        LinearLayout shareButton = holder.shareButton;
        listener.onItemLongClick(shareButton, holder.getAdapterPosition());
    }
}
