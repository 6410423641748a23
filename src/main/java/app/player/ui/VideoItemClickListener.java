package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Opens the options for one video; the template and list item are captured when the row is bound,
 * not read at click time.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final MaterialDialog listItem;
    public final VideoTemplate template;
    public final VideoListActivity activity;

    public VideoItemClickListener(final VideoListActivity activity, final VideoTemplate template, final MaterialDialog listItem) {
        this.activity = activity;
        this.template = template;
        this.listItem = listItem;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onVideoOptionClick(this.template, this.listItem);
    }
}
