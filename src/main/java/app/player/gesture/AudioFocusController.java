/*
 * Couples an ExoPlayer to Android audio focus and the system music stream. The constructor
 * registers this object as a player listener and, on API 26 and later, requests full focus that
 * may be granted later; focus changes then duck, restore or pause the player. animateVolume fades
 * the player's own gain with a ValueAnimator whose frames go to AnimationProgressListener.
 * getVolume, getMaxVolume and setVolume work on the device's music stream index instead. Audio
 * session changes are broadcast so that equalizer apps can attach.
 */
package app.player.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener, Player.Listener, AudioRendererEventListener {
    /**
     * True on API 26 and later, where AudioFocusRequest exists; on older versions the constructor
     * makes no focus request at all.
     */
    public static final boolean supportsDelayedFocus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public final AudioManager audioManager;
    public final ExoPlayer player;
    public final Context context;

    public AudioFocusController(Context context, ExoPlayer player) {
        this.player = player;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Listens to the player, which reports its audio session id here.
        player.addListener(this);
        if (supportsDelayedFocus) {
            // setWillPauseWhenDucked(true) stops the system from ducking automatically and
            // delivers AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK to onAudioFocusChange, which fades the
            // player itself; a delayed grant arrives later as AUDIOFOCUS_GAIN.
            AudioFocusRequest focusDelayedRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            // The returned grant result is not inspected; playback state changes only in the focus
            // callbacks.
            audioManager.requestAudioFocus(focusDelayedRequest);
        }
    }

    /**
     * Returns the system music stream index, from 0 to getMaxVolume(), unlike player.getVolume(),
     * which is the player's own gain from 0 to 1.
     */
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }



    // fades the player volume from one value to another over the given duration
    public final void animateVolume(final float from, final float to, int duration) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setFloatValues(from, to);
        valueAnimator.setDuration(duration);
        // Start and end pin the exact endpoints, and cancel also applies the target, so an
        // interrupted fade still leaves the volume at to, for example 0.2 after a duck.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                player.setVolume(from);
            }

            public void onAnimationEnd(Animator animation) {
                player.setVolume(to);
            }

            public void onAnimationCancel(Animator animation) {
                player.setVolume(to);
            }
        });
        valueAnimator.addUpdateListener(new AnimationProgressListener(this));
        valueAnimator.start();
    }

    /**
     * Trace: CAN_DUCK fades from the current player gain to 0.2 over 1500 ms; GAIN jumps to 0.2,
     * fades back to 1 and resumes playback; LOSS and LOSS_TRANSIENT pause without touching the
     * volume; any other code is ignored.
     */
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            this.animateVolume(this.player.getVolume(), 0.2f, 1500);
        } else if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                this.player.setVolume(0.2f);
                this.animateVolume(0.2f, 1, 1500);
                this.player.setPlayWhenReady(true);
            }
        } else {
            this.player.setPlayWhenReady(false);
        }

    }

    // opens an audio effect control session for the given audio session id
    @Override
    public void onAudioSessionIdChanged(int sessionId) {
        // Lets equalizer apps that listen for this broadcast attach their effects to the player's
        // new audio session.
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * progress is a stream index, expected in 0..getMaxVolume(); flags 0 changes it without
     * showing the system volume UI or playing a sound.
     */
    public void setVolume(int progress) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    /**
     * The renderer-event callbacks are all left empty, so renderer events change nothing here.
     */
    @Override
    public void onAudioUnderrun(int value, long first, long second) {

    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioDecoderInitialized(String name, long first, long second) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }
}
