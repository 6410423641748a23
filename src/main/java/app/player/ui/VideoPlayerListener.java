package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

/**
 * Dialog button callback; the action is ignored and every button counts as a confirm.
 */
public final class VideoPlayerListener implements h.a.a.e.l_2 {
    public final VideoPlayActivity activity;

    public VideoPlayerListener(final VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final h.a.a.e eplayer, final h.a.a.b action) {
        this.activity.onDialogConfirmed(eplayer);
    }
}
