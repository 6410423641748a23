package app.video.dao;

import java.util.List;

import app.video.model.VideoItem;
import io.reactivex.Single;

/**
 * The video store; VideoDaoImpl is the only implementation here.
 */
public interface VideoDao
{
    Single<List<VideoItem>> getFavoriteVideos();

    Single<List<VideoItem>> getWatchLaterVideos();

    VideoItem getVideoById(String id);

    void insert(VideoItem video);
}
