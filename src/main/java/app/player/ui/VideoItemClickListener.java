package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Renames one video to the name typed in the dialog; the template and dialog are captured when
 * the dialog is built, not read at click time.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final VideoTemplate template;
    public final VideoListActivity activity;

    public VideoItemClickListener(final VideoListActivity activity, final VideoTemplate template, final MaterialDialog dialog) {
        this.activity = activity;
        this.template = template;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.renameVideo(this.template, this.dialog);
    }
}
