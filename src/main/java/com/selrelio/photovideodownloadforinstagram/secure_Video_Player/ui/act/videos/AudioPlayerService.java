/*
 * onStartCommand takes the start index and album from the intent, and the playlist as JSON from
 * the app preferences. It checks the index, builds the player and its notification manager on the
 * first start only, then loads every video URI, with playback beginning at the chosen item's saved
 * progress. A player listener keeps currentIndex in step. The static instance is set on each start
 * and cleared in onDestroy, where the notification is detached and the player released.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.gson.Gson;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import java.util.ArrayList;
import java.util.List;

import app.player.ui.AudioServiceListener;
import app.player.ui.PlaybackNotificationProvider;
import app.player.ui.VideoListTypeToken;
import app.util.AppUtils;

/**
 * Plays the sound of the saved playlist in the background, from the video and position where the
 * player left it, with a media notification that leads back to the player.
 */
public class AudioPlayerService extends Service {

    /**
     * Id of the media notification; every start uses the same one.
     */
    public static final int NOTIFICATION_ID = 1002;

    /** The running service, from which the player takes the place where the audio stands. */
    public static AudioPlayerService instance;

    public ExoPlayer player;
    public PlayerNotificationManager notificationManager;
    public List<VideoTemplate> playlist = new ArrayList<>();
    public int currentIndex;
    public VideoAlbumInfo videoAlbum;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no index or album, so nothing is played.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Set before the index check; a bad index leads to stopSelf, and onDestroy clears it
        // again.
        instance = this;
        currentIndex = intent.getIntExtra("key_current", 0);
        videoAlbum = intent.getParcelableExtra("intent_video_album");
        // With nothing saved, the default "[]" gives an empty list, so any index fails the check
        // below and the service stops.
        playlist = new Gson().fromJson(App_video_downloader.prefs.getString(AppUtils.PLAYLIST_KEY, "[]"), new VideoListTypeToken(this).getType());
        if (currentIndex < 0 || currentIndex >= playlist.size()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    // Follows every move to another item, automatic or requested, so currentIndex
                    // matches what is playing.
                    currentIndex = player.getCurrentMediaItemIndex();
                }
            });
            notificationManager = new PlayerNotificationManager.Builder(this, NOTIFICATION_ID, getPackageName())
                    .setChannelNameResourceId(R.string.app_name)
                    .setMediaDescriptionAdapter(new PlaybackNotificationProvider(this))
                    .setNotificationListener(new AudioServiceListener(this))
                    .build();
            notificationManager.setPlayer(player);
        }
        List<MediaItem> items = new ArrayList<>();
        for (VideoTemplate video : playlist) {
            items.add(MediaItem.fromUri(video.videoUri));
        }
        // For example, index 2 with currentProgress 30000 starts the third video at 0:30.
        player.setMediaItems(items, currentIndex, playlist.get(currentIndex).currentProgress);
        player.prepare();
        player.setPlayWhenReady(true);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        // The player is still null if every start so far was rejected; the notification manager is
        // made together with it.
        if (player != null) {
            // Detached first so the notification stops using a player that is about to be
            // released.
            notificationManager.setPlayer(null);
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
