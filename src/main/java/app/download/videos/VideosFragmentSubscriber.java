/*
 * Receives the merged video list for VideosFragment on the main thread. It stores a copy in the
 * shared cache, both under the channel id and as the latest global list. It then binds a new
 * VideoListAdapter over the cached channel list to the fragment's RecyclerView. Failures only show
 * a toast.
 */
package app.download.videos;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.cache.VideoCache;
import app.video.list.VideoListAdapter;
import app.video.model.VideoItem;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideosFragmentSubscriber extends DisposableSingleObserver<List<VideoItem>> {


    public final VideosFragment fragment;

    public VideosFragmentSubscriber(VideosFragment videosFragment) {

        this.fragment = videosFragment;
    }


    @Override
    public void onSuccess(List<VideoItem> videoItemsFinal) {

        // Each success replaces the channel's entry, so a reload drops the old list. videos holds
        // only the last channel loaded.
        VideoCache.getInstance().videosByChannel.put(fragment.getChannel().channelId, new LinkedList<>(videoItemsFinal));
        VideoCache.getInstance().videos = new ArrayList<>(videoItemsFinal);

        // Falls back to the activity passed to the constructor when the fragment is detached.
        Activity activity = fragment.getActivity() == null ? fragment.activity : fragment.getActivity();

        fragment.adapter = new VideoListAdapter(activity, VideoCache.getInstance().videosByChannel.get(fragment.getChannel().channelId), fragment.new ItemClickListener(), "VideosFragment");
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.context));
        fragment.recyclerView.setAdapter(fragment.adapter);
        String sb = "List Size: " + VideoCache.getInstance().videos.size();


    }

    @Override
    public void onError(Throwable e) {

        fragment.showToast("Failed! ");
    }

}
