/*
 * Starts playback for one row when its play icon is tapped, handing the video captured at bind
 * time to the holder's playVideo.
 */
package app.video.list;

import android.view.View;

import app.video.model.VideoItem;

public class PlayClickListener implements View.OnClickListener
{
    public final VideoListAdapter.VideoViewHolder holder;

    public final VideoItem video;

    public PlayClickListener(VideoListAdapter.VideoViewHolder holder, VideoItem video)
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
