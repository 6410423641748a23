/*
 * Plays a list of VideoTemplate items in one ExoPlayer. It starts at the index from the intent or,
 * when back from background audio, from a playlist JSON in preferences plus the audio service's
 * live position. playVideo is the single path for switching items: it saves the old item's
 * position, loads the new URI, updates the playlist panel and writes the recent entry, and the
 * end-of-video listener calls it to advance. saveProgress runs before every switch, hand-over and
 * pause, so each position stays on the list that is serialized for the audio or popup service.
 * Buttons go through onClick by view id, and playlist taps arrive over the event bus between
 * onStart and onStop.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.gson.Gson;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.nav.videos.RecentVideoPrefs;
import app.player.gesture.PlayerGestureOverlay;
import app.player.gesture.SwipeGestureListener;
import app.player.ui.AnimationEndListener;
import app.player.ui.FileBrowserDialog;
import app.player.ui.PlaybackSpeedControl;
import app.player.ui.PositionEvent;
import app.player.ui.ShowErrorRunnable;
import app.player.ui.SubtitleDialogFragment;
import app.player.ui.SubtitleDownloadTask;
import app.player.ui.VideoBrowser;
import app.player.ui.VideoListTypeToken;
import app.player.ui.VideoPlayClickListener;
import app.player.ui.VideoPlayResumer;
import app.player.ui.VideoPlayStarter;
import app.player.ui.VideoPlayTouchListener;
import app.player.ui.VideoPlayerListener;
import core.EventBusHolder;
import app.util.AppUtils;

/**
 * Full-screen player of a list of videos: gestures for seek, volume and brightness, playback
 * speed, subtitles from the web or from storage, the playlist panel, and hand-over to background
 * audio or the popup player. It remembers the video and position for the recent entry.
 */
public class VideoPlayActivity extends AppCompatActivity implements PlaybackSpeedControl.SpeedChangeListener,
        FileBrowserDialog.FileBrowserListener {

    /** The list to play, when not restored from background play. */
    public static final String VIDEO_LIST_KEY = "video_list";

    /**
     * Created in onCreate and released in onDestroy; every playback method uses this one instance.
     */
    public ExoPlayer player;
    public PlayerView playerView;
    public CaptionsView captionsView;
    public View topBar;
    public TextView titleText;
    /**
     * Not null after onCreate, but may be empty, which startPlayback checks for.
     */
    public ArrayList<VideoTemplate> playlist;
    /**
     * Index into playlist of the item playing; playVideo sets it after saving the old item's
     * progress.
     */
    public int currentIndex;
    public VideoAlbumInfo videoAlbum;
    public VideoBrowser videoBrowser;
    public PlaybackSpeedControl speedControl;
    public SwipeGestureListener gestureListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_video_downloader);
        currentIndex = getIntent().getIntExtra("key_current", 0);
        videoAlbum = getIntent().getParcelableExtra("intent_video_album");
        if (getIntent().getBooleanExtra("background_play", false)) {
            // Back from background audio: its playlist and positions were saved.
            String json = App_video_downloader.prefs.getString(AppUtils.PLAYLIST_KEY, "[]");
            // Defaults to an empty JSON array, so a missing preference gives an empty list.
            playlist = new Gson().fromJson(json, new VideoListTypeToken(null).getType());
            // The audio has gone on since the notification saved the list.
            AudioPlayerService audio = AudioPlayerService.instance;
            // Only a still-running audio service overrides the index and the stored position;
            // otherwise the saved values stand.
            if (audio != null && audio.player != null) {
                currentIndex = audio.currentIndex;
                playlist.get(currentIndex).currentProgress = audio.player.getCurrentPosition();
            }
            // The audio service is stopped once its state has been copied.
            stopService(new Intent(this, AudioPlayerService.class));
        } else {
            playlist = getIntent().getParcelableArrayListExtra(VIDEO_LIST_KEY);
        }
        // Covers a missing list extra in the normal branch.
        if (playlist == null) {
            playlist = new ArrayList<>();
        }

        playerView = findViewById(R.id.player_view);
        captionsView = findViewById(R.id.captions_view);
        topBar = findViewById(R.id.top_bar);
        titleText = findViewById(R.id.tv_video_title);
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // The media source factory comes from the application object and gets the shared bandwidth
        // meter singleton.
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(App_video_downloader.instance.createMediaSourceFactory(bandwidthMeter)))
                .build();
        playerView.setPlayer(player);
        captionsView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                runOnUiThread(new ShowErrorRunnable(VideoPlayActivity.this, error));
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // At the end of a video the next one of the list plays.
                if (state == Player.STATE_ENDED && currentIndex + 1 < playlist.size()) {
                    playVideo(currentIndex + 1, false);
                }
            }
        });

        PlayerGestureOverlay overlay = new PlayerGestureOverlay(this, findViewById(android.R.id.content),
                (TextView) findViewById(R.id.tv_overlay), player, playerView, (ImageButton) findViewById(R.id.iv_mute),
                (DefaultTimeBar) playerView.findViewById(R.id.exo_progress));
        // The volume bar's maximum becomes the step scale used for both bars.
        overlay.lastVolumeStep = overlay.volumeBar.getMax();
        // Scales the device volume to the bar. With a bar maximum of 100, initial volume 7 and
        // maximum 15, progress is 7 * 100 / 15 = 46 by integer division; Math.max(1, ...) stops a
        // zero maximum from dividing by zero.
        overlay.volumeBar.setProgress(overlay.initialVolume * overlay.lastVolumeStep / Math.max(1, overlay.maxVolume));
        // Brightness starts at the middle of the scale, 50 for a maximum of 100.
        overlay.brightnessBar.setProgress(overlay.lastVolumeStep / 2);
        gestureListener = new SwipeGestureListener(this, overlay);
        playerView.setOnTouchListener(new VideoPlayTouchListener(this));
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // Showing the bar is immediate, while hiding fades it out over 200 ms.
                if (visibility == View.VISIBLE) {
                    topBar.setVisibility(View.VISIBLE);
                } else {
                    Animation fadeOut = new AlphaAnimation(1f, 0f);
                    fadeOut.setDuration(200);
                    fadeOut.setAnimationListener(new AnimationEndListener(VideoPlayActivity.this));
                    topBar.startAnimation(fadeOut);
                }
            }
        });
        speedControl = new PlaybackSpeedControl(findViewById(R.id.layout_speed), this);

        // One listener type serves all eight buttons, and onClick has a branch for each of these
        // ids.
        for (int id : new int[]{R.id.iv_back, R.id.iv_mute, R.id.iv_speed, R.id.iv_subtitle_online, R.id.iv_subtitle_file,
                R.id.iv_playlist, R.id.iv_popup, R.id.iv_background}) {
            findViewById(id).setOnClickListener(new VideoPlayClickListener(this));
        }
        // Posted so playback starts after onCreate has returned.
        new Handler().post(new VideoPlayStarter(this));
    }

    public void startPlayback() {
        // An empty list or an index out of range starts nothing.
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            playVideo(currentIndex, true);
        }
    }

    /**
     * Plays a video of the list. A video watched before, opened by the user, asks whether to go on
     * where it stopped.
     */
    public void playVideo(int index, boolean offerResume) {
        // Runs before currentIndex changes, so the position is stored on the video being left.
        saveProgress();
        currentIndex = index;
        VideoTemplate video = playlist.get(index);
        titleText.setText(video.videoName);
        // Drops the previous video's captions, so subtitles must be loaded again for each video.
        captionsView.captions = null;
        player.setMediaItem(MediaItem.fromUri(video.videoUri));
        player.prepare();
        player.setPlayWhenReady(true);
        if (videoBrowser != null) {
            videoBrowser.setSelectedIndex(index);
        }
        // The prompt appears only for a user-started play of a video with a stored position.
        // Meanwhile the video plays from the start and seeks only if Continue is chosen.
        if (offerResume && video.currentProgress > 0) {
            new MaterialDialog.Builder(this).content("Continue from where you stopped?")
                    .positiveText("Continue").negativeText("Start over")
                    .onPositive(new VideoPlayerListener(this)).show();
        }
        RecentVideoPrefs.getInstance(this).saveRecentVideo(video);
    }

    /** The user chose to go on where the video stopped. */
    public void onDialogConfirmed(MaterialDialog dialog) {
        // Seeks to the position stored on the current item.
        player.seekTo(playlist.get(currentIndex).currentProgress);
        dialog.dismiss();
    }

    /** Keeps the position of the current video, in the list and in the recent entry. */
    public void saveProgress() {
        // Besides the index check, a duration of zero or less means the length isn't known yet,
        // since ExoPlayer reports C.TIME_UNSET then. Nothing is stored in that state, so an
        // unloaded player can't overwrite a real earlier position.
        if (currentIndex >= 0 && currentIndex < playlist.size() && player.getDuration() > 0) {
            VideoTemplate video = playlist.get(currentIndex);
            video.currentProgress = player.getCurrentPosition();
            video.durationLong = player.getDuration();
            RecentVideoPrefs.getInstance(this).saveRecentVideo(video);
        }
    }

    public void resumePlayback() {
        player.setPlayWhenReady(true);
    }

    public boolean handleTouch(MotionEvent event) {
        // Every touch on the player view goes to the swipe gesture listener.
        return gestureListener.onTouch(playerView, event);
    }

    /** The top bar has faded out with the controls. */
    public void onAnimationFinished() {
        // Checked again because the controls may have come back during the fade, and then the bar
        // must stay.
        if (!playerView.isControllerVisible()) {
            topBar.setVisibility(View.GONE);
        }
    }

    public void onPlaybackError(Throwable error) {
        // Shows only a generic message, not the error itself.
        Toast.makeText(this, "Can't play this video", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSpeedChanged(float speed, boolean fromUser) {
        // Applies the speed whether or not the user made the change.
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void onFileSelected(String url, String name) {
        // Downloads the chosen subtitle URL; the name goes both to the task and to the captions
        // callback.
        new SubtitleDownloadTask(this, new CaptionsView.LoadCallback(captionsView, name), name).execute(new String[]{url});
    }

    /** A subtitle file was chosen in storage. */
    @Override
    public void onDirectoryChanged(String path) {
        ((FileBrowserDialog) getSupportFragmentManager().findFragmentByTag("subtitle_file")).dismiss();
        try {
            // If loading throws, the assignment never runs, so any captions already shown stay.
            captionsView.captions = captionsView.loadCaptions(path);
        } catch (Exception e) {
            Toast.makeText(this, "Can't read this subtitle file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss() {
        // Posted so playback resumes after the dialog has finished closing.
        new Handler().post(new VideoPlayResumer(this));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_mute) {
            // Switches between silent and full volume, and the icon is then chosen from the new
            // volume.
            player.setVolume(player.getVolume() > 0 ? 0f : 1f);
            ((ImageButton) view).setImageResource(player.getVolume() > 0 ? R.drawable.volume_icon : R.drawable.unmute);
        } else if (id == R.id.iv_speed) {
            speedControl.showSpeedControl();
        } else if (id == R.id.iv_subtitle_online) {
            // Playback pauses while the subtitle dialog is open.
            player.setPlayWhenReady(false);
            SubtitleDialogFragment dialog = new SubtitleDialogFragment();
            Bundle arguments = new Bundle();
            String name = playlist.get(currentIndex).videoName;
            // Drops only the last extension, so "clip.part1.mp4" becomes "clip.part1", and a name
            // without a dot is passed whole.
            arguments.putString("intent_data_key", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            dialog.setArguments(arguments);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "online_subtitles");
        } else if (id == R.id.iv_subtitle_file) {
            player.setPlayWhenReady(false);
            FileBrowserDialog dialog = new FileBrowserDialog();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "subtitle_file");
        } else if (id == R.id.iv_playlist) {
            // A new browser is built each time the panel opens, with the current index marked.
            findViewById(R.id.linear_close).setVisibility(View.VISIBLE);
            videoBrowser = new VideoBrowser(this, playlist, currentIndex, videoAlbum);
            videoBrowser.setUpBrowser();
        } else if (id == R.id.iv_background) {
            handOver(new Intent(this, AudioPlayerService.class));
        } else if (id == R.id.iv_popup) {
            // From API 23 on, drawing over other apps needs the overlay permission. Without it,
            // the state is saved, GetPermission gets the index and album, and this screen closes.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                saveProgress();
                AppUtils.savePlaylist(this, new Gson().toJson(playlist));
                startActivity(new Intent(this, GetPermission.class).putExtra("key_current", currentIndex)
                        .putExtra("intent_video_album", videoAlbum));
                finish();
            } else {
                handOver(new Intent(this, PlayerService.class));
            }
        }
    }

    /** Goes on playing the list in a service, from this position. */
    public void handOver(Intent service) {
        // Saves progress first so the serialized list carries the current position; the service
        // gets it along with the index and album.
        saveProgress();
        AppUtils.savePlaylist(this, new Gson().toJson(playlist));
        service.putExtra("key_current", currentIndex);
        service.putExtra("intent_video_album", videoAlbum);
        startService(service);
        // This screen closes once the service has been started.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaylistItemClick(PositionEvent event) {
        // A playlist tap offers the resume prompt, as a user start does.
        playVideo(event.position, true);
        videoBrowser.hideBrowseLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getInstance().eventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBusHolder.getInstance().eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position on every pause, so leaving the screen keeps the recent entry current.
        saveProgress();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the player must not be used after this.
        player.release();
        super.onDestroy();
    }
}
