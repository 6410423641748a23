/*
 * Hands each click, with its view, to PlayerService.onClick, so the service decides what the
 * tapped control does.
 */
package app.player.ui;

import android.view.View;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.PlayerService;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerService player;

    public PlayerClickListener(final PlayerService player) {
        this.player = player;
    }

    @Override
    public final void onClick(final View view) {
        this.player.onClick(view);
    }
}
