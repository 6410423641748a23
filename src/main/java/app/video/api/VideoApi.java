package app.video.api;

import app.video.model.ChannelsResponse;
import app.video.model.VideosResponse;

import j.b.l_2;

import java.util.HashMap;

import q.r.d;
import q.r.o_2;
import q.r.q_2;

/**
 * Remote video endpoints; each call returns a stream producing one response.
 */
public interface VideoApi {
    /**
     * Get list of available channels
     */
    @d("channels")
    l_2<ChannelsResponse> getChannels(@q_2 HashMap<String, String> options);

    /**
     * Get list of videos of a channel
     */
    @d("channel/{channel_id}/videos")
    l_2<VideosResponse> getChannelVideos(@o_2("channel_id") String channelId, @q_2 HashMap<String, String> options);
}
