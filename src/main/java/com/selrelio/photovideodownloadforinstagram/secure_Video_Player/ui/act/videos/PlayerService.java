/*
 * Runs a saved playlist in an overlay window that floats over other apps. onStartCommand reads the
 * start index and album from the intent and the list as JSON from the app preferences, and stops
 * itself on a bad index. Otherwise it calls playVideos, which builds the window and its player on
 * first use, then loads every video URI starting at the chosen item's saved progress. onClick
 * stops the service for any view; for the fullscreen button it first hands the list and current
 * place to VideoPlayActivity. onDestroy removes the window and releases the player.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;

import java.util.ArrayList;

import app.player.ui.FloatingWindowDragListener;
import app.player.ui.PlayerClickListener;
import app.player.ui.PlayerLayoutListener;
import app.player.ui.VideoTemplateListType;
import app.util.AppUtils;

/**
 * The popup player: the saved playlist plays on in a small window over other apps, which can be
 * dragged around, closed, or opened full screen again.
 */
public class PlayerService extends Service {

    /**
     * The running service, set at the start of onStartCommand and cleared in onDestroy.
     */
    public static PlayerService instance;
    public static WindowManager windowManager;

    public View floatingView;
    public PopupPlayerView playerView;
    public ExoPlayer player;
    public ArrayList<VideoTemplate> playlist = new ArrayList<>();
    public int currentIndex;
    public VideoAlbumInfo videoAlbum;
    /**
     * screenWidth and screenHeight hold the display size in pixels, read in showWindow.
     */
    public int screenWidth, screenHeight, viewWidth, viewHeight, lastWidth;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        instance = this;
        videoAlbum = intent.getParcelableExtra("intent_video_album");
        ArrayList<VideoTemplate> saved = new Gson().fromJson(App_video_downloader.prefs.getString(AppUtils.PLAYLIST_KEY, "[]"), new VideoTemplateListType(this).getType());
        int index = intent.getIntExtra("key_current", 0);
        // An empty or missing saved list makes every index invalid, so the service stops without
        // opening a window.
        if (index < 0 || index >= saved.size()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        playVideos(index, saved, saved.get(index));
        return START_NOT_STICKY;
    }

    /** Plays the list from this video on, opening the window first if needed. */
    public void playVideos(int index, ArrayList<VideoTemplate> videos, VideoTemplate current) {
        // The window and the player are created together on the first call only; later calls reuse
        // the player and just replace its items.
        if (floatingView == null) {
            showWindow();
        }
        playlist = videos;
        currentIndex = index;
        ArrayList<MediaItem> items = new ArrayList<>();
        for (VideoTemplate video : videos) {
            items.add(MediaItem.fromUri(video.videoUri));
        }
        // Starts at index with that video's saved position; for example, index 1 with
        // currentProgress 15000 starts the second video at 0:15.
        player.setMediaItems(items, index, current.currentProgress);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        floatingView = LayoutInflater.from(this).inflate(R.layout.popup_player_video_downloader, null);
        playerView = floatingView.findViewById(R.id.popup_player_view);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this));
        playerView.setOnTouchListener(new FloatingWindowDragListener(this, new boolean[1]));
        floatingView.findViewById(R.id.iv_popup_close).setOnClickListener(new PlayerClickListener(this));
        floatingView.findViewById(R.id.iv_popup_fullscreen).setOnClickListener(new PlayerClickListener(this));
        // WRAP_CONTENT sizes the window to its layout. API 26 and later need
        // TYPE_APPLICATION_OVERLAY for windows over other apps, while older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(floatingView, params);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_popup_fullscreen) {
            // The player goes on with the list at the same place.
            currentIndex = player.getCurrentMediaItemIndex();
            // Writes the live position into the list item so the activity resumes there, e.g.
            // 42000 ms into the current video.
            playlist.get(currentIndex).currentProgress = player.getCurrentPosition();
            // FLAG_ACTIVITY_NEW_TASK is needed because a service has no activity task to start
            // into.
            startActivity(new Intent(this, VideoPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("key_current", currentIndex)
                    .putExtra("intent_video_album", videoAlbum)
                    .putParcelableArrayListExtra(VideoPlayActivity.VIDEO_LIST_KEY, playlist));
        }
        // Every click ends the service, full screen or not; onDestroy then removes the window and
        // releases the player.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // floatingView is set only together with the window and the player, so both exist to tear
        // down when it is non-null.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            player.release();
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
