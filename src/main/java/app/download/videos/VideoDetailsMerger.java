package app.download.videos;

import app.video.dao.VideoDaoImpl;
import app.video.model.VideoItem;
import app.video.model.VideosResponse;

import io.reactivex.functions.Function;

import java.util.List;

public class VideoDetailsMerger implements Function<VideosResponse, List<VideoItem>> {

    public final VideosFragment fragment;

    public VideoDetailsMerger(VideosFragment videosFragment) {


        this.fragment = videosFragment;
    }

    @Override
    public List<VideoItem> apply(VideosResponse videosResponse) throws Exception {
        // Items are changed in place and the same list is returned. A stored row with the same id
        // gives its favourite and watch-later marks; other items keep theirs.
        List<VideoItem> videoItemsFinal = videosResponse.videos;

        for (VideoItem item :
                videoItemsFinal) {

            // The repository must be a VideoDaoImpl, or this cast throws and the Single errors.
            VideoItem video = ((VideoDaoImpl) fragment.repository).getVideoById(item.id);
            if (video != null) {

                item.favorite = video.favorite;
                item.watchLater = video.watchLater;

            }

        }
        return videoItemsFinal;

    }

}
