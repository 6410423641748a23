/*
 * Holds the views and player state behind gesture controls on a video screen and offers the
 * actions those gestures trigger. The constructor looks up the volume and brightness indicators
 * under root, creates an AudioFocusController for the player and records the music stream level.
 * Seeking moves 10 s within the current item, resumes playback and writes the new position into
 * overlayText, for which hideOverlayDelayed schedules a HideOverlayTask. Brightness changes edit
 * only the hosting Activity's window.
 */
package app.player.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selrelio.photovideodownloadforinstagram.R;

import com.google.android.exoplayer2.ExoPlayer;
import app.util.AppUtils;

public class PlayerGestureOverlay implements PlayerOverlayCallbacks {

    public PlayerView playerView;
    public Context context;
    public View root;
    public TextView overlayText;
    public ImageView volumeIcon, brightnessIcon;
    public RelativeLayout volumeLayout, brightnessLayout;
    public ProgressBar brightnessBar, volumeBar;
    public DefaultTimeBar timeBar;
    public AudioManager audioManager;
    public ImageView actionButton;
    public ExoPlayer player;
    /**
     * Music stream index captured once, at construction.
     */
    public int initialVolume;
    public int lastVolumeStep;
    public AudioFocusController audioFocus;
    /**
     * Upper bound of the music stream index, read through the controller's AudioManager, which is
     * the same system service as audioManager.
     */
    public final int maxVolume;

    public PlayerGestureOverlay(Context context, View root, TextView overlayText, ExoPlayer player, PlayerView playerView, ImageButton actionButton, DefaultTimeBar timeBar) {

        this.context = context;
        // Constructing the controller immediately registers it on the player and, on API 26 and
        // later, requests audio focus.
        this.audioFocus = new AudioFocusController(context, player);
        this.root = root;
        this.playerView = playerView;
        this.volumeIcon = root.findViewById(R.id.volumeImageView);
        this.brightnessIcon = root.findViewById(R.id.brightnessImageView);
        this.volumeLayout = root.findViewById(R.id.volumeRelativeLayout);
        this.volumeBar = root.findViewById(R.id.volumeProgressBar);
        this.brightnessLayout = root.findViewById(R.id.brightnessRelativeLayout);
        this.brightnessBar = root.findViewById(R.id.brightnessProgressBar);
        this.player = player;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.actionButton = actionButton;
        this.overlayText = overlayText;
        this.timeBar = timeBar;
        maxVolume = audioFocus.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public long getDuration() {
        return this.player.getDuration();
    }

    public void showOverlayText(String text) {
        overlayText.setVisibility(View.VISIBLE);
        overlayText.setText(text);
    }

    public void hideOverlayDelayed() {
        // HideOverlayTask runs on overlayText's message queue 1000 ms later; each call posts
        // another task and leaves earlier ones in place.
        overlayText.postDelayed(new HideOverlayTask(this), 1000);

    }

    /**
     * Affects only this window: a value from 0 to 1 sets the level, and a negative value such as
     * BRIGHTNESS_OVERRIDE_NONE returns to the system setting. context must be an Activity or the
     * cast fails.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.screenBrightness = brightness;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void releaseOverlay() {
    }

    /**
     * Skips 10 s only if the target stays strictly before the end: at 45 000 of 60 000 ms it seeks
     * to 55 000, and at 50 000 nothing happens. With an unknown duration ExoPlayer reports
     * C.TIME_UNSET, a negative value, so no forward seek occurs.
     */
    public void seekForward() {
        long currentPosition = player.getCurrentPosition();
        if (currentPosition + 10000 < player.getDuration()) {
            String label = AppUtils.formatTime(currentPosition + 10000, false);
            label = label + " [+" + AppUtils.formatTime(10000, false) + "]";
            seekTo(currentPosition + 10000);
            showOverlayText(label);
        }
    }

    /**
     * Requires a strictly positive target: at 15 000 ms it seeks to 5 000, while at 10 000 ms the
     * target 0 is rejected and nothing happens.
     */
    public void seekBackward() {
        long currentPosition = (player.getCurrentPosition());
        if (currentPosition - 10000 > 0) {
            String label = AppUtils.formatTime(currentPosition - 10000, false);
            label = label + " [-" + AppUtils.formatTime(10000, false) + "]";
            seekTo(currentPosition - 10000);
            showOverlayText(label);
        }
    }

    /**
     * Stays within the current media item and resumes playback even if the player was paused.
     */
    public void seekTo(final long position) {
        player.seekTo(player.getCurrentMediaItemIndex(), position);
        player.setPlayWhenReady(true);
    }

    public void hideAfterDelay(final long delay, final long duration) {
        // AutoHideTask waits duration milliseconds on a Handler bound to the calling thread's
        // Looper, so this must be called from a Looper thread such as the main thread.
        new Handler().postDelayed(new AutoHideTask(this), duration);
    }

}
