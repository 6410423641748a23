/*
 * Feeds a RecyclerView a mixed list of VideoAlbumInfo rows, and each item's own type chooses one
 * of three holder layouts. onCreateViewHolder builds the holder for a type. For folder rows it may
 * first trigger an ad, using a static AdHelper counter and a per-adapter counter. onBindViewHolder
 * then passes each item and its position to the holder's bind.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.FilterDuplicate;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoAlbumInfo;

import ads.AdHelper;
import ads.FallbackAdHelper;
import app.util.PathBuilder;

import java.util.List;
import java.util.Random;

public class AlbumAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<VideoAlbumInfo> albums;
    /**
     * Counts the folder holders created by this adapter instance; ads are considered only while it
     * is 0.
     */
    public int countRate = 0;

    public AlbumAdapter(Activity activity, List<VideoAlbumInfo> albumInfoList) {
        this.activity = activity;
        this.albums = albumInfoList;
    }

    @Override
    public int getItemCount() {
        return albums.size() == 0 ? 0 : albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        VideoAlbumInfo info = albums.get(position);
        return info.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast requires every holder built in onCreateViewHolder to extend BaseViewHolder;
        // bind then runs the subclass override.
        BaseViewHolder holder = (BaseViewHolder<VideoAlbumInfo>) viewHolder;
        VideoAlbumInfo data = albums.get(position);
        holder.bind(data, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Runs once per holder the RecyclerView creates, not once per bind, so recycled folder
        // rows skip the ad step. A type other than the three cases below leaves the holder null.
        switch (viewType) {
            case VideoAlbumInfo.TYPE_FILE:
                // the first folder row of this adapter may trigger an ad
                if (AdHelper.rateDialogCount == 0) {
                    if (countRate == 0) {
                        FallbackAdHelper.showFallbackAd();
                    }
                } else {
                    if (countRate == 0) {
                        int no = new Random().nextInt(3);
                        PathBuilder.build("Random---", no);
                        if (no == 1) {
                            AdHelper.showInterstitial();
                        }
                    }
                }
                AdHelper.rateDialogCount++;
                countRate++;

                LayoutInflater videoFolderInflater =
                        (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new AlbumViewHolder(
                        videoFolderInflater.inflate(R.layout.rv_video_folder_item_video_downloader, parent, false));
                break;

            case 1002:
                LayoutInflater recentVideoInflater =
                        (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new RecentVideoHolder(
                        recentVideoInflater.inflate(R.layout.rv_recent_item_view_video_downloader, parent, false));
                break;

            case FilterDuplicate.TYPE_DUPLICATE:
                LayoutInflater duplicateVideofinder =
                        (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new FilterDuplicateHolder(duplicateVideofinder.
                        inflate(R.layout.filter_duplicate_layout_video_downloader, parent, false));
                break;
        }
        return viewHolder;
    }

}
