package app.video.api;

import app.video.model.ChannelsResponse;
import app.video.model.VideosResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Remote video endpoints; each call returns a stream producing one response.
 */
public interface VideoApi {
    /**
     * Get list of available channels
     */
    @GET("channels")
    Single<ChannelsResponse> getChannels(@QueryMap Map<String, String> options);

    /**
     * Get list of videos of a channel
     */
    @GET("channel/{channel_id}/videos")
    Single<VideosResponse> getChannelVideos(@Path("channel_id") String channelId, @QueryMap Map<String, String> options);
}
