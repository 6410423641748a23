/*
 * Receives the channel list for VideosActivity, replaces the shared cache's channel list with a
 * copy of it, and asks the activity to show the channels. A failure only produces a toast.
 */
package app.download.videos;

import android.widget.Toast;

import app.download.cache.VideoCache;
import app.video.model.ChannelsResponse;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.VideosActivity;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.LinkedList;

public class VideosActivitySubscriber extends DisposableSingleObserver<ChannelsResponse> {

    public final VideosActivity activity;

    public VideosActivitySubscriber(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }


    @Override
    public void onSuccess(ChannelsResponse channelsResponse) {

        // The cache is replaced before showChannels is called, so the new list is in place by the
        // time that call runs.
        VideoCache.getInstance().channels  = new LinkedList<>(channelsResponse.channels);
        activity.showChannels();

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, "Error! "+e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
