/*
 * Forwards a tap on a row's download button to the holder's clickAt, using the row's adapter
 * position as read at the moment of the tap.
 */
package app.video.list;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener
{
    public final VideoListAdapter.VideoViewHolder holder;

    public DownloadClickListener(VideoListAdapter.VideoViewHolder holder)
    {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        holder.clickAt(holder.getAdapterPosition());
    }
}
