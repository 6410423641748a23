/*
 * Drives a sliding panel that lists an album's videos in a RecyclerView, with one video marked as
 * selected. setUpBrowser must run first: it finds the panel, slides it in, fills the header,
 * attaches a VideoBrowseAdapter, scrolls to the selected index and loads the slide-down animation
 * that hideBrowseLayout uses. The show, hide and selection methods then act on the view and
 * adapter it set.
 */
package app.player.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoAlbumInfo;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.ArrayList;

public class VideoBrowser implements View.OnClickListener {

    public final Activity activity;
    public View browseLayout;
    public Animation exitAnimation;
    public int selectedIndex;
    public VideoBrowseAdapter adapter;
    public VideoAlbumInfo album;
    public final ArrayList<VideoTemplate> videos;

    public VideoBrowser(Activity activity, ArrayList<VideoTemplate> videos, int selectedIndex, VideoAlbumInfo album) {
        this.activity = activity;
        this.videos = videos;
        this.selectedIndex = selectedIndex;
        this.album = album;
    }

    public void hideBrowseLayout() {
        if (browseLayout != null) {
            // exitAnimation is null until setUpBrowser finishes, so a hide before that happens
            // without animation.
            browseLayout.setAnimation(exitAnimation);
            browseLayout.setVisibility(View.GONE);
            View findViewById = activity.findViewById(R.id.linear_close);
            // After the GONE above, isShown is false, so this branch always runs and the
            // linear_close view is hidden too.
            if (!browseLayout.isShown()) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    public View getBrowseLayout() {
        return browseLayout;
    }

    public void setUpBrowser() {
        browseLayout = activity.findViewById(R.id.video_browse_layout);
        Animation enterAnimation = AnimationUtils.loadAnimation(App_video_downloader.instance, R.anim.push_up_in);
        showBrowseLayout(enterAnimation);
        browseLayout.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv = browseLayout.findViewById(R.id.tv_folder_name);
        if (album != null && videos != null) {
            // For an album path "Camera" with 12 videos, the header reads "Camera ( 12 )"; with no
            // album or no list it reads "All Videos".
            tv.setText("" + album.filePath + " ( " + videos.size() + " )");
        } else {
            tv.setText("All Videos");
        }
        RecyclerView recyclerView = activity.findViewById(R.id.browse_list);
        adapter = new VideoBrowseAdapter(videos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        linearLayoutManager.scrollToPosition(selectedIndex);

        exitAnimation = AnimationUtils.loadAnimation(App_video_downloader.instance, R.anim.push_down_out);
    }

    @Override
    public void onClick(View v) {
        // Hides the panel directly, without the exit animation or the linear_close update that
        // hideBrowseLayout applies.
        if (v.getId() == R.id.iv_close) {
            browseLayout.setVisibility(View.GONE);
        }
    }

    public void showBrowseLayout(Animation slideAnimation) {
        if (browseLayout != null) {
            browseLayout.setAnimation(slideAnimation);
            browseLayout.setVisibility(View.VISIBLE);
            View findViewById = activity.findViewById(R.id.linear_close);
            // isShown is false when an ancestor is hidden, so the close view is hidden if the
            // panel cannot appear on screen; otherwise it is left as it was.
            if (!browseLayout.isShown()) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        VideoBrowseAdapter adapter = this.adapter;

        // Clearing every flag first leaves exactly one item marked; for example, index 2 flags
        // only the third video. An index outside the list throws, and adapter is null before
        // setUpBrowser runs.
        for (VideoTemplate temp : adapter.videos) {
            temp.isSelected = false;
        }

        adapter.videos.get(index).isSelected = true;
        adapter.notifyDataSetChanged();
    }

    public void setCloseIconPadding(float right) {
        if (browseLayout != null && browseLayout.findViewById(R.id.iv_close) != null) {
            // The float is truncated, so 24.7 becomes 24; the other three sides are reset to 0.
            browseLayout.findViewById(R.id.iv_close).setPadding(0, 0, (int) right, 0);
        }
    }

    public interface BrowseListener {
    }

}
