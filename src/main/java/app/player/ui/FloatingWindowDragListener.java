/*
 * Drags a floating player window by moving its WindowManager layout position with the finger. A
 * press records the window's position and the raw touch point. Each move adds the finger's travel
 * to that start and clamps the result against the service's screen size. Release clears the shared
 * touch flag, and every event resets the player's auto-hide timer.
 */
package app.player.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.PlayerService;

public class FloatingWindowDragListener implements View.OnTouchListener {

    public final PlayerService service;
    /**
     * One-element flag shared with whoever passed the array in: index 0 is true from press to
     * release, so that code can see a touch in progress.
     */
    public final boolean[] touchState;
    public int startX;
    public int startY;
    public float downRawX;
    public float downRawY;

    public FloatingWindowDragListener(PlayerService playerService, boolean[] touchState) {
        this.service = playerService;
        this.touchState = touchState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) (service.floatingView.getLayoutParams());
            service.playerView.resetAutoHide();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                startX = params.x;
                startY = params.y;
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                touchState[0] = true;
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                touchState[0] = false;
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Uses raw screen coordinates, so moving the window under the finger does not
                // shift the measured delta.
                int dx = startX + (int) (motionEvent.getRawX() - downRawX);
                int dy = startY + (int) (motionEvent.getRawY() - downRawY);

                // x is kept between width + 160 - screenWidth and screenWidth - 160 - width; with
                // a 1080-wide screen and a 400-wide window that range is -520 to 520. The width
                // and height come from the measured size that PlayerLayoutListener writes.
                int BUFFER = 160;
                int buffY = params.height;
                int buffX = params.width;
                if (dx < 0) {
                    if (dx <= buffX + BUFFER - service.screenWidth) {
                        params.x = buffX + BUFFER - service.screenWidth;
                    } else {
                        params.x = dx;
                    }
                } else {
                    if (dx > service.screenWidth - BUFFER - buffX) {
                        params.x = service.screenWidth - BUFFER - buffX;
                    } else {
                        params.x = dx;
                    }
                }
                // y is tested with the window height added: with height 300 and screen height
                // 1920, a dy below -300 becomes -300, a dy above 1320 becomes 300, and anything in
                // between is used as is.
                if (dy + buffY < 0) {
                    params.y = -buffY;
                } else if (dy + buffY > service.screenHeight - buffY) {
                    params.y = buffY;
                } else {
                    params.y = dy;
                }
                PlayerService.windowManager.updateViewLayout(service.floatingView, params);
                return true;
            } else {

                // Other actions, such as cancel, are not consumed.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


}
