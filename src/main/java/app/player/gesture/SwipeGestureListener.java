/*
 * Turns touches on the player into playback gestures: onTouch feeds a GestureDetector that
 * classifies taps, double taps and scrolls, then commits a drag when the finger lifts. Horizontal
 * drags preview a seek target, right-half vertical drags set volume and left-half ones set
 * brightness, each with its own indicator. The seeking, adjusting and scrolling flags persist over
 * the scroll events of one gesture, keeping it in the mode it began in, and are reset on
 * ACTION_UP. Every access casts controller to PlayerGestureOverlay, so the controller passed in
 * must be one.
 */
package app.player.gesture;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.selrelio.photovideodownloadforinstagram.R;

import app.util.AppUtils;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum SwipeDirection {
        LEFT, RIGHT
    }


    public Context context;
    public GestureDetector detector;
    /**
     * Once seeking is set, vertical steps do nothing, and once adjusting is set, horizontal steps
     * keep adjusting; scrolling tells ACTION_UP that a drag happened and needs committing.
     */
    public boolean seeking;
    public boolean scrolling;
    public boolean adjusting;
    /**
     * Seek state in milliseconds from the latest scroll event, -1 until the first seek; seekTarget
     * is what ACTION_UP passes to seekTo.
     */
    public float seekDelta = -1;
    public float seekTarget = -1;

    public PlayerOverlayCallbacks controller;

    public SwipeGestureListener(Context context, PlayerOverlayCallbacks controller) {
        this.context = context;
        detector = new GestureDetector(context, this);
        // With long press enabled, a finger held still before dragging would become a long press
        // and its later scroll events would be dropped.
        detector.setIsLongpressEnabled(false);

        this.controller = controller;
    }

    /**
     * Fires only once a tap is known not to start a double tap; visible controls are hidden
     * through hideAfterDelay(150, 0), and hidden ones are shown with a HideControlsTask posted for
     * 8000 ms later.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // on tap
        if (((PlayerGestureOverlay) controller).playerView.isControllerVisible()) {
            ((PlayerGestureOverlay) controller).hideAfterDelay(150, 0);
        } else {
            PlayerGestureOverlay overlay = (PlayerGestureOverlay) controller;
            overlay.playerView.showController();
            overlay.playerView.postDelayed(new HideControlsTask(overlay), 8000);
            ((PlayerGestureOverlay) controller).releaseOverlay();
        }
        return true;
    }

    /**
     * The width is split in thirds with integer math, e.g. on 1080px x above 720 seeks forward and
     * x below 360 seeks backward, each followed by delayed overlay hiding; the middle third shows
     * the controls like a single tap.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(event.getX()>2*((PlayerGestureOverlay) controller).root.getWidth()/3){
            ((PlayerGestureOverlay) controller).seekForward();
            ((PlayerGestureOverlay) controller).hideOverlayDelayed();
        } else if(event.getX()<((PlayerGestureOverlay) controller).root.getWidth()/3){
            ((PlayerGestureOverlay) controller).seekBackward();
            ((PlayerGestureOverlay) controller).hideOverlayDelayed();
        }else{
            PlayerGestureOverlay overlay = (PlayerGestureOverlay) controller;
            overlay.playerView.showController();
            overlay.playerView.postDelayed(new HideControlsTask(overlay), 8000);
            ((PlayerGestureOverlay) controller).releaseOverlay();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent previous, MotionEvent current, final float distanceX, final float distanceY) {
        // diffX and diffY are the total travel since the down event, while distanceX and distanceY
        // are the step since the last scroll event, so seeking needs both to be mostly horizontal.
        float diffY = current.getY() - previous.getY();
        float diffX = current.getX() - previous.getX();

        // 水平滑动距离大于垂直滑动距离 时 滑动快进
        if (!adjusting && (Math.abs(diffX) > Math.abs(diffY) &&
                Math.abs(distanceX) > Math.abs(distanceY))) {
            seeking = true;
            scrolling = true;
            // The sign of diffX picks the direction, so seekBy always receives a positive
            // distance.
            if (diffX > 0) {
                seekBy(SwipeDirection.RIGHT, diffX);
            } else {
                seekBy(SwipeDirection.LEFT, -diffX);
            }
        }
        // 否则 调整音量或亮度
        else {
            // 右侧 调整音量
            if (!seeking && previous.getX() > ((PlayerGestureOverlay) controller).root.getWidth() / 2) {
                // distanceY is positive when the finger moves up, so dragging up raises the bar;
                // the side is fixed by the down point in previous. Progress over lastVolumeStep is
                // scaled to maxVolume, e.g. 50 over 100 with maxVolume 15 gives (int) 7.5 = 7.
                adjusting = true;
                scrolling = true;

                ((PlayerGestureOverlay) controller).volumeBar.incrementProgressBy((int) distanceY);
                float volume = (float) ((PlayerGestureOverlay) controller).volumeBar.getProgress() / ((PlayerGestureOverlay) controller).lastVolumeStep;
                int volumeValue = (int) (((PlayerGestureOverlay) controller).maxVolume * volume);
                ((PlayerGestureOverlay) controller).audioFocus.setVolume(volumeValue);

                int volumeIcon;
                if (volume <= 0) {
                    volumeIcon = R.drawable.ic_volume_off_white_72dp;
                } else if (volume < 0.25) {
                    volumeIcon = R.drawable.ic_volume_mute_white_72dp;
                } else if (volume < 0.75) {
                    volumeIcon = R.drawable.ic_volume_down_white_72dp;
                } else {
                    volumeIcon = R.drawable.ic_volume_up_white_72dp;
                }
                ((PlayerGestureOverlay) controller).volumeIcon.setImageDrawable(AppCompatResources.getDrawable(context, volumeIcon));
                ((PlayerGestureOverlay) controller).initialVolume = volumeValue;
                // The computed level is kept as initialVolume, and the action button shows the
                // volume icon above 0 and the unmute icon at 0.
                if (((PlayerGestureOverlay) controller).initialVolume > 0) {
                    ((PlayerGestureOverlay) controller).actionButton.setImageResource(R.drawable.volume_icon);
                } else {
                    ((PlayerGestureOverlay) controller).actionButton.setImageResource(R.drawable.unmute);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    ((PlayerGestureOverlay) controller).volumeBar.setProgressTintList(
                            ColorStateList.valueOf(context.getResources().getColor(R.color.accent_color_light)));
                }

                // Only the active indicator stays on screen: volume fades in if hidden and
                // brightness disappears at once; the brightness branch does the reverse.
                if (((PlayerGestureOverlay) controller).volumeLayout.getVisibility() != View.VISIBLE)
                    AppUtils.animateVisibility(((PlayerGestureOverlay) controller).volumeLayout, AnimationStyle.SCALE_AND_ALPHA, true, 200, 0, null);
                if (((PlayerGestureOverlay) controller).brightnessLayout.getVisibility() == View.VISIBLE)
                    ((PlayerGestureOverlay) controller).brightnessLayout.setVisibility(View.GONE);
            }
            // 左侧 调整亮度
            else if (!seeking) {
                // Brightness uses the same bar arithmetic, also divided by lastVolumeStep, e.g.
                // progress 30 over 100 gives 0.3, which selects the medium icon.
                adjusting = true;
                scrolling = true;

                ((PlayerGestureOverlay) controller).brightnessBar.incrementProgressBy((int) distanceY);
                float brightness = (float) ((PlayerGestureOverlay) controller).brightnessBar.getProgress() / ((PlayerGestureOverlay) controller).lastVolumeStep;
                ((PlayerGestureOverlay) controller).setScreenBrightness(brightness);

                if (Build.VERSION.SDK_INT >= 21) {
                    ((PlayerGestureOverlay) controller).brightnessBar.setProgressTintList(
                            ColorStateList.valueOf(context.getResources().getColor(R.color.accent_color_light)));
                }

                int brightnessIcon;
                if (brightness < 0.25) {
                    brightnessIcon = R.drawable.ic_brightness_low_white_72dp;
                } else if (brightness < 0.75) {
                    brightnessIcon = R.drawable.ic_brightness_medium_white_72dp;
                } else {
                    brightnessIcon = R.drawable.ic_brightness_high_white_72dp;
                }
                ((PlayerGestureOverlay) controller).brightnessIcon.setImageDrawable(AppCompatResources.getDrawable(context, brightnessIcon));
                if (((PlayerGestureOverlay) controller).brightnessLayout.getVisibility() != View.VISIBLE)
                    AppUtils.animateVisibility(((PlayerGestureOverlay) controller).brightnessLayout, AnimationStyle.SCALE_AND_ALPHA, true, 200, 0, null);
                if (((PlayerGestureOverlay) controller).volumeLayout.getVisibility() == View.VISIBLE) {
                    ((PlayerGestureOverlay)controller).volumeLayout.setVisibility(View.GONE);
                }
            }
        }
        return true;
    }

    /**
     * Turns a drag distance into a seek target without seeking: playback is set to play, the
     * target is clamped to 0..duration, and only the overlay text and time bar show it until
     * ACTION_UP commits it.
     */
    public final void seekBy(SwipeDirection direction, float diff) {
        ((PlayerGestureOverlay) controller).player.setPlayWhenReady(true);

        if (direction == SwipeDirection.LEFT || direction == SwipeDirection.RIGHT) {
            // Clips up to 60 s map the full view width to their whole length; longer ones map the
            // full width to 60000 ms, e.g. half a 1080px width is 30000.
            if (((PlayerGestureOverlay) controller).getDuration() <= 60000) {
                seekDelta = (((PlayerGestureOverlay) controller).getDuration() * diff) / ((PlayerGestureOverlay) controller).root.getWidth();
            } else {
                seekDelta = 60000 * diff / ((PlayerGestureOverlay) controller).root.getWidth();
            }

            if (direction == SwipeDirection.LEFT) seekDelta = seekDelta * -1;

            seekTarget = ((PlayerGestureOverlay) controller).player.getCurrentPosition() + seekDelta;
            if (seekTarget < 0) {
                seekTarget = 0;
            } else if (seekTarget > ((PlayerGestureOverlay) controller).getDuration()) {
                seekTarget = ((PlayerGestureOverlay) controller).getDuration();
            }
            // seekDelta is recomputed after clamping so the shown offset is what will really be
            // skipped, e.g. at 5000 ms a delta of -8000 clamps to target 0 and shows a 5000 ms
            // backward offset.
            seekDelta = seekTarget - ((PlayerGestureOverlay) controller).player.getCurrentPosition();

            final String durationString = AppUtils.formatTime((long) seekTarget, false)
                    + " [" + (direction == SwipeDirection.LEFT ? "-" : "+")
                    + AppUtils.formatTime((long) Math.abs(seekDelta), false) + "]";
            ((PlayerGestureOverlay) controller).showOverlayText(durationString);
            ((PlayerGestureOverlay) controller).timeBar.setPosition((long) seekTarget);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector first, and returning true claims the whole touch stream
        // so the detector also gets the move and up events.
        detector.onTouchEvent(event);

        // When the finger is lifted after a scroll, commit the seek and hide the indicators.
        if (event.getAction() == MotionEvent.ACTION_UP && scrolling) {
            scrolling = false;
            if (seeking) {
                ((PlayerGestureOverlay) controller).seekTo((long) seekTarget);
            }
            // The flags are reset only after a drag; a plain tap leaves them unchanged, which is
            // already false.
            seeking = false;
            adjusting = false;
            ((PlayerGestureOverlay) controller).hideOverlayDelayed();
            if (((PlayerGestureOverlay) controller).volumeLayout.getVisibility() == View.VISIBLE)
                AppUtils.animateVisibility(((PlayerGestureOverlay) controller).volumeLayout, AnimationStyle.SCALE_AND_ALPHA, false, 200, 200);
            if (((PlayerGestureOverlay) controller).brightnessLayout.getVisibility() == View.VISIBLE)
                AppUtils.animateVisibility(((PlayerGestureOverlay) controller).brightnessLayout, AnimationStyle.SCALE_AND_ALPHA, false, 200, 200);
            ((PlayerGestureOverlay) controller).hideAfterDelay(300, 2000);
        }

        return true;
    }
}
