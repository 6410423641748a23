/*
 * Starts playback when a row's thumbnail image is tapped, doing the same as the play icon by
 * passing the bound video to the holder's playVideo.
 */
package app.video.list;

import android.view.View;

import app.video.model.VideoItem;

public class ThumbnailClickListener implements View.OnClickListener
{
    public final VideoListAdapter.VideoViewHolder holder;

    public final VideoItem video;

    public ThumbnailClickListener(VideoListAdapter.VideoViewHolder holder, VideoItem video)
    {
        this.holder = holder;
        this.video = video;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        holder.playVideo(video);
    }
}
