/*
 * Passes every checked-state change of a compound button to VideoListActivity.setSelectAll, so
 * checking sends true and unchecking sends false.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public final class VideoListCheckedListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {

    public final VideoListActivity activity;

    public VideoListCheckedListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton it, boolean isChecked) {
        activity.setSelectAll(isChecked);
    }
}
