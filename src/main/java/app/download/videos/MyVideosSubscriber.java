/*
 * Receives the video list loaded for the MyVideos screen and passes it to that activity. It then
 * shows the empty-state view only when the list is null or empty. On error it hides that view and
 * toasts the exception message.
 */
package app.download.videos;

import android.view.View;
import android.widget.Toast;

import app.video.model.VideoItem;

import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.MyVideos;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class MyVideosSubscriber extends DisposableSingleObserver<List<VideoItem>> {

    public final MyVideos activity;

    public MyVideosSubscriber(MyVideos myVideos) {
        this.activity = myVideos;
    }


    @Override
    public void onSuccess(List<VideoItem> list) {
        activity.showVideoList(list);
        if (list == null
                || list.size() == 0) {
            activity.noVideosStatus.setVisibility(View.VISIBLE);
        } else {
            activity.noVideosStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.noVideosStatus.setVisibility(View.GONE);
        // Prefixing an empty string turns a null message into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
