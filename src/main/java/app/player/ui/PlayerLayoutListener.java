package app.player.ui;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.PlayerService;

/**
 * Records the player view's measured size once, after its first layout pass, and gives it to the
 * window's params, which the drag listener clamps with.
 */
public class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlayerService service;

    public PlayerLayoutListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public void onGlobalLayout() {
        //noinspection deprecation
        service.playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        service.viewWidth = service.playerView.getMeasuredWidth();
        // lastWidth starts equal to the first measured width.
        service.lastWidth = service.viewWidth;
        service.viewHeight = service.playerView.getMeasuredHeight();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        params.width = service.viewWidth;
        params.height = service.viewHeight;
        PlayerService.windowManager.updateViewLayout(service.floatingView, params);
    }
}
