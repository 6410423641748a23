/*
 * Closes the given dialog when the view it is attached to is tapped, with no other effect.
 */
package app.player.ui;

import android.app.Dialog;
import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoListActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(VideoListActivity videoListActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
