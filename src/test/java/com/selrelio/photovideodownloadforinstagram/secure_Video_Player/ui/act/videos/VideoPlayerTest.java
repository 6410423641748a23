/*
 * Robolectric tests of the video player side of the app: the folder and video lists, playback in
 * VideoPlayActivity, subtitles from a file or from the online search, background audio, the popup
 * window, gestures, renaming, deletion, new-file marks and the duplicate filter. phoneWithOneVideo
 * runs before each test. It leaves storage mounted with MediaStoreProvider registered and one
 * empty file, Movies/clip.mp4, whose reported length is 65 s. The static helpers drive the screens
 * as a user would: play opens a folder's videos in the player, pick taps a file browser entry by
 * name, silence writes a real WAV track, and videoFile adds one more video. Lists are measured and
 * laid out by hand before their rows are read, so that findViewHolderForAdapterPosition has bound
 * rows to return.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selrelio.photovideodownloadforinstagram.Screens.follow;
import static com.selrelio.photovideodownloadforinstagram.Screens.row;
import static com.selrelio.photovideodownloadforinstagram.Screens.services;
import static com.selrelio.photovideodownloadforinstagram.Screens.waitFor;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.exoplayer2.Player;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrelio.photovideodownloadforinstagram.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.nav.videos.RecentVideoPrefs;
import app.player.ui.FileBrowserDialog;
import app.player.ui.MenuItemClickListener;
import app.player.ui.SubtitleDialogFragment;
import app.player.ui.VideoUtils;
import stubs.media.MediaStoreProvider;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * The video created before each test, which the tests rename, delete or re-date.
     */
    public File clip;

    @Before
    public void phoneWithOneVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app's MediaStore queries reach this provider through the "media" authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        // The file is empty; its length comes only from the metadata added below for this path.
        clip.createNewFile();
        // 65000 ms is the length that the list later shows as 1:05.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
    }

    /** Taps the entry of the file browser list that has this name. */
    public static void pick(RecyclerView list, String name) {
        // Lays the list out at 1080 by 1920 so rows exist, then clicks the first entry whose
        // tv_dir_name text equals name and idles so the browser reacts. The entry must fit within
        // that height, because only laid-out rows have holders. Any other name ends in an
        // AssertionError.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView entry = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_dir_name);
            if (name.contentEquals(entry.getText())) {
                entry.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Plays the videos of this folder from the first, as its list would. */
    public static VideoPlayActivity play(File folder) {
        // A plain Activity is enough to call VideoListActivity.start from; follow then builds the
        // player from the intent it started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAlbumInfo album = new VideoAlbumInfo();
        // title gets the whole path and filePath the folder's name; this is the album that
        // loadVideos reads here.
        album.title = folder.getPath();
        album.filePath = folder.getName();
        // Position 0 starts playback at the first video that loadVideos returns.
        VideoListActivity.start(list, 0, VideoUtils.loadVideos(album), album);
        return follow(list, VideoPlayActivity.class);
    }

    /** A video file whose only track is this many seconds of silence (8 kHz, 8 bit, mono WAV). */
    public static void silence(File file, int seconds) throws Exception {
        // 8000 samples a second at one byte each, so 30 s is 240000 data bytes after a 44-byte
        // header.
        int length = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data length, which is the file size minus its first 8
        // bytes. The 16-byte fmt chunk declares PCM (1), one channel, 8000 Hz, 8000 bytes a
        // second, 1-byte blocks and 8 bits a sample. WAV fields are little-endian, hence the byte
        // order set above.
        wav.put("RIFF".getBytes()).putInt(36 + length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(length);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), wav.array());
        // The reported length matches the track; for 30 s it is "30000".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
    }

    @Test
    public void folderListsItsVideoWhichPlaysFromTheList() throws Exception {
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int moviesRow = 0;
        // The Movies row is searched for rather than assumed, because its place depends on the
        // other entries the list holds.
        while (!"Movies".equals(folders.albums.get(moviesRow).filePath)) {
            moviesRow++;
        }
        RecyclerView.ViewHolder folder = row(folders, R.id.rv_video_folder, moviesRow);
        assertEquals("Movies", ((TextView) folder.itemView.findViewById(R.id.tv_video_folder_name)).getText().toString());
        // The tap goes to linear_video_folder, the view in the row that opens the folder.
        folder.itemView.findViewById(R.id.linear_video_folder).performClick();

        VideoListActivity list = follow(folders, VideoListActivity.class);
        RecyclerView.ViewHolder video = row(list, R.id.rv_video_list, 0);
        assertEquals("clip.mp4", ((TextView) video.itemView.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("1:05", ((TextView) video.itemView.findViewById(R.id.tv_video_duration)).getText().toString());
        video.itemView.findViewById(R.id.linear_video_content).performClick();

        VideoPlayActivity player = follow(list, VideoPlayActivity.class);
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
        // The player receives the file's plain path as its media URI.
        assertEquals(clip.getPath(), player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Playing the video makes it the recent one saved in RecentVideoPrefs.
        assertEquals(clip.getPath(), RecentVideoPrefs.getInstance(player).loadRecentVideo().videoUri);

        // Back on the folders: the recent video first, the duplicate filter, then the folders under
        // their header.
        ActivityController<VideoFolderActivity> screen = Robolectric.buildActivity(VideoFolderActivity.class).setup();
        VideoFolderActivity again = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.albums.get(0) instanceof VideoRecentTemplate);
        // Row 2 is the first folder, after the recent video at 0 and the duplicate filter at 1, so
        // the folder header shows there.
        TextView header = row(again, R.id.rv_video_folder, 2).itemView.findViewById(R.id.tv_folder);
        assertEquals(View.VISIBLE, header.getVisibility());

        // Not watched yet, the recent video shows no bar; watched to a quarter, its row shows it.
        assertEquals(View.GONE, row(again, R.id.rv_video_folder, 0).itemView.findViewById(R.id.progress_bar).getVisibility());
        VideoTemplate watched = list.adapter.videos.get(0);
        // 16250 of 65000 ms is a quarter, which is why "25%" is the value awaited below.
        watched.currentProgress = 16250;
        watched.durationLong = 65000;
        RecentVideoPrefs.getInstance(again).saveRecentVideo(watched);
        // Stopping and restarting, as when the user comes back, makes the screen read the saved
        // recent video again.
        screen.pause().stop().restart().resume();
        // The check is polled, because the new percentage may appear only after background work
        // has finished.
        waitFor(() -> "25%".contentEquals(((TextView) row(again, R.id.rv_video_folder, 0).itemView.findViewById(R.id.tv_per)).getText()));
        assertEquals(View.VISIBLE, row(again, R.id.rv_video_folder, 0).itemView.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void playerChangesSpeedShowsSubtitlesAndGoesOnInTheBackground() throws Exception {
        VideoPlayActivity player = play(clip.getParentFile());
        // A call takes the audio focus and pauses the video; it plays on when the call ends.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) player.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A transient loss pauses playback; the later gain resumes it without a tap.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.player.getPlayWhenReady());

        player.findViewById(R.id.iv_speed).performClick();
        ((SeekBar) player.findViewById(R.id.seekbar_speed)).setProgress(2);
        assertEquals(2.0f, player.player.getPlaybackParameters().speed, 0.001f);
        assertEquals("2.0x", ((TextView) player.findViewById(R.id.tv_percent)).getText().toString());
        player.findViewById(R.id.iv_close_speed).performClick();
        player.findViewById(R.id.iv_speed).performClick();
        assertEquals("2.0x", ((TextView) player.findViewById(R.id.tv_percent)).getText().toString());

        // The subtitle file sits beside the video and shares its base name.
        File srt = new File(clip.getParentFile(), "clip.srt");
        try (FileWriter out = new FileWriter(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:05,000\nHello there\n\n2\n00:00:06,000 --> 00:00:08,000\nBye\n");
        }
        player.findViewById(R.id.iv_subtitle_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileBrowserDialog browser = (FileBrowserDialog) player.getSupportFragmentManager().findFragmentByTag("subtitle_file");
        pick(browser.directoryList, "Movies");
        // The video beside the subtitle file is not listed.
        assertEquals(1, browser.directoryList.getAdapter().getItemCount());
        // Picking the file closes the browser, and the 300 ms lets the closing finish. At the
        // start of playback the first cue, from 0 to 5 s, is the one shown.
        pick(browser.directoryList, "clip.srt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(browser.isAdded());
        assertEquals("Hello there", ((TextView) player.findViewById(R.id.captions_view)).getText().toString());

        player.findViewById(R.id.iv_playlist).performClick();
        // The playlist header shows the folder name with its count of videos in brackets.
        assertEquals("Movies ( 1 )", ((TextView) player.findViewById(R.id.tv_folder_name)).getText().toString());

        // The background button starts AudioPlayerService and finishes the player.
        player.findViewById(R.id.iv_background).performClick();
        Intent service = shadowOf(player).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), service.getComponent().getClassName());
        assertTrue(player.isFinishing());
        // Built from the intent that the player started, so it plays the same file.
        AudioPlayerService audio = Robolectric.buildService(AudioPlayerService.class, service).create().startCommand(0, 1).get();
        assertEquals(clip.getPath(), audio.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // The audio goes on to 10 s, which the notification has not seen; its tap leads back to
        // the player there.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) audio.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tap intent is taken before the seek, so it was made while the position was still
        // short of 10 s.
        PendingIntent tap = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        audio.player.seekTo(10000);
        // Opening the player from that intent shows a dialog; its positive button must resume at
        // the 10000 ms the audio reached, not at anything the intent held.
        VideoPlayActivity back = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(10000, back.player.getCurrentPosition());
    }

    public VideoListActivity allVideos() {
        // The "from_all_videos" extra opens the list in its all-videos form; idling lets its rows
        // load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("from_all_videos", true);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void rowMenuRenamesThenDeletesTheVideo() {
        VideoListActivity list = allVideos();
        View menu = row(list, R.id.rv_video_list, 0).itemView.findViewById(R.id.iv_settings);
        // MenuItemClickListener is called directly with the row's menu view and a RoboMenuItem,
        // just as picking that popup item would call it.
        new MenuItemClickListener(menu).onMenuItemClick(new RoboMenuItem(R.id.action_rename));
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("holiday.mp4");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        File renamed = new File(clip.getParentFile(), "holiday.mp4");
        // The rename keeps the folder and changes only the name, so the old path is gone
        // afterwards.
        assertTrue(renamed.exists());
        assertFalse(clip.exists());

        new MenuItemClickListener(menu).onMenuItemClick(new RoboMenuItem(R.id.action_delete));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(renamed.exists());
        // Confirming removes both the file and its row.
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void longPressSelectsVideosToDelete() throws Exception {
        // A second file in the same folder, so the list starts with two rows.
        new File(clip.getParentFile(), "other.mp4").createNewFile();
        VideoListActivity list = allVideos();
        assertEquals(2, list.adapter.getItemCount());
        // A long press starts selection with this row selected; tv_delete_selected then asks for
        // confirmation.
        row(list, R.id.rv_video_list, 0).itemView.findViewById(R.id.linear_video_content).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tv_delete_selected).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, list.adapter.getItemCount());
        // Only one file is left in Movies, so the delete removes the file itself and not only its
        // row.
        assertEquals(1, clip.getParentFile().listFiles().length);
    }

    @Test
    public void videoChangedSinceTheAppWasLeftIsMarkedNew() throws Exception {
        // The phone's clock shows today, like the files' times.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        // Leaving through the back dialog is what stores app_exit_time, which is read next with 0
        // as the fallback.
        folders.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long exitTime = RecentVideoPrefs.getInstance(folders).prefs.getLong("app_exit_time", 0L);
        File older = new File(clip.getParentFile(), "older.mp4");
        older.createNewFile();
        // older is dated a minute before the exit and clip a minute after, so only clip counts as
        // new. The checks expect clip at row 0.
        older.setLastModified(exitTime - 60000);
        clip.setLastModified(exitTime + 60000);
        VideoListActivity list = allVideos();
        assertEquals(View.VISIBLE, row(list, R.id.rv_video_list, 0).itemView.findViewById(R.id.tv_new).getVisibility());
        assertEquals(View.GONE, row(list, R.id.rv_video_list, 1).itemView.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void duplicatesHaveTheSameDimensionAndLength() {
        // a and copy match in width, height and length. longer differs in length, narrower in
        // width, and unknown has no width. Only a and copy come back, in input order, and the
        // first of them carries the count 2 and the duplicate-filter mark.
        VideoTemplate a = video("1280", 10), copy = video("1280", 10), longer = video("1280", 11), narrower = video("640", 10),
                unknown = video(null, 10);
        ArrayList<VideoTemplate> duplicates = VideoListActivity.duplicates(new ArrayList<>(Arrays.asList(a, copy, longer, narrower, unknown)));
        assertEquals(2, duplicates.size());
        assertTrue(duplicates.get(0) == a && duplicates.get(1) == copy);
        assertEquals(2, a.duplicateCount);
        assertTrue(a.isFromFilterDuplicate);
    }

    public static VideoTemplate video(String width, long duration) {
        VideoTemplate video = new VideoTemplate();
        video.videoWidth = width;
        // Height is fixed at "720", so only width and length vary between the test's videos.
        video.videoHeight = "720";
        video.durationLong = duration;
        return video;
    }

    @Test
    public void popupPlayerAsksForOverlayPermissionThenPlaysInAWindow() {
        VideoPlayActivity player = play(clip.getParentFile());
        // Overlay drawing is refused first, so the popup button leads to GetPermission instead of
        // the window.
        ShadowSettings.setCanDrawOverlays(false);
        player.findViewById(R.id.iv_popup).performClick();

        GetPermission permission = follow(player, GetPermission.class);
        permission.findViewById(R.id.get_permission).performClick();
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        // GetPermission opens the system overlay settings and waits for a result.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Permission is switched on before the result is delivered, as if the user granted it
        // there; GetPermission then starts PlayerService.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);

        Intent popup = shadowOf(permission).getNextStartedService();
        PlayerService service = Robolectric.buildService(PlayerService.class, popup).create().startCommand(0, 1).get();
        assertEquals(clip.getPath(), service.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(service.floatingView.isAttachedToWindow());
        // Dragged far up, the window stops with the player's height above the middle of the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View video = service.playerView;
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 0, 0));
        assertEquals(-video.getHeight(), ((WindowManager.LayoutParams) service.floatingView.getLayoutParams()).y);
        // The fullscreen button leads back to VideoPlayActivity.
        service.floatingView.findViewById(R.id.iv_popup_fullscreen).performClick();
        Intent back = shadowOf(service).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void subtitleFoundOnlineIsDownloadedAndShown() throws Exception {
        // This test starts its own server, since the class's @Before does not, and stops it in
        // finally even when a check fails.
        StandInServer server = services();
        try {
            // The phone's download folder, where subtitles are saved.
            new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
            VideoPlayActivity player = play(clip.getParentFile());
            SubtitleDialogFragment search = searchSubtitles(player);
            // Waits until the dialog has an adapter, which it gets once the search answer is in.
            waitFor(() -> search.subtitleAdapter != null);
            View result = result(search.getView(), 0);
            assertEquals("clip.en.srt", ((TextView) result.findViewById(R.id.tv_subtitle_name)).getText().toString());
            // Selecting the row and pressing OK downloads that file; the captions then show its
            // text.
            result.findViewById(R.id.rl_subtile).performClick();
            search.getView().findViewById(R.id.tv_ok).performClick();

            TextView captions = player.findViewById(R.id.captions_view);
            waitFor(() -> {
                // Each poll also moves the looper 200 ms, so posted download steps and caption
                // updates can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return "Found online".contentEquals(captions.getText());
            });

            // The search goes by the video's name: another name finds its own, a third nothing.
            SubtitleDialogFragment concert = searchSubtitles(play(videoFile("Concerts/Morning concert.mp4")));
            waitFor(() -> concert.subtitleAdapter != null);
            assertEquals("morning.concert.en.srt", ((TextView) result(concert.getView(), 0).findViewById(R.id.tv_subtitle_name)).getText().toString());
            // A name with no match ends in the "Subtitle not found" toast.
            searchSubtitles(play(videoFile("Trips/holiday.mp4")));
            waitFor(() -> "Subtitle not found".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop();
        }
    }

    /** The online subtitle search of the video that plays. */
    public static SubtitleDialogFragment searchSubtitles(VideoPlayActivity player) {
        // The dialog is found by its tag "online_subtitles" after idling lets the fragment attach.
        player.findViewById(R.id.iv_subtitle_online).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SubtitleDialogFragment) player.getSupportFragmentManager().findFragmentByTag("online_subtitles");
    }

    /** A row of the subtitles found. */
    public static View result(View search, int position) {
        RecyclerView results = search.findViewById(R.id.rv_directory_path);
        results.measure(0, 0);
        // Laid out at 1000 px high, which leaves room for the first rows to be bound.
        results.layout(0, 0, 1080, 1000);
        return results.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The folder of a new video at this path of storage, with its length. */
    public static File videoFile(String path) throws Exception {
        // Returns the folder, not the file, because play takes a folder. The reported length is
        // 60000 ms.
        File video = new File(Environment.getExternalStorageDirectory(), path);
        video.getParentFile().mkdirs();
        video.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        return video.getParentFile();
    }

    @Test
    public void swipeUpOnTheRightRaisesTheVolumeAndShowsItsLevel() {
        VideoPlayActivity player = play(clip.getParentFile());
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0, so any rise from the swipe shows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        View screen = player.playerView;
        // An x at 80% of the width is on the right side. The ys go from 80% to 20% of the height,
        // making a swipe up in three moves 50 ms apart.
        float x = screen.getWidth() * 0.8f;
        float[] ys = {screen.getHeight() * 0.8f, screen.getHeight() * 0.6f, screen.getHeight() * 0.4f, screen.getHeight() * 0.2f};
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 50 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        View level = player.findViewById(R.id.volumeRelativeLayout);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        // After the finger lifts, the level panel hides within one second.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, ys[3], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, level.getVisibility());
    }

    @Test
    public void swipeAcrossAShortVideoSeeksOverItsLength() throws Exception {
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        // A real 30 s track, so the player can actually play to its end.
        silence(new File(clips, "short.mp4"), 30);
        VideoPlayActivity player = play(clips);
        // It plays to its end; then the finger goes back half the width.
        waitFor(() -> {
            // Each poll moves the looper one second, for at most waitFor's 100 tries.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return player.player.getPlaybackState() == Player.STATE_ENDED;
        });
        View screen = player.playerView;
        float y = screen.getHeight() / 2f;
        // The swipe starts at the end, 30 s, and moves left, which seeks back. The label gives the
        // new position and, in brackets, the change.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.getWidth() * 0.75f, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, screen.getWidth() * 0.5f, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, screen.getWidth() * 0.25f, y, 0));
        // Half the width on a 30 s video is 15 s.
        assertEquals("0:15 [-0:15]", ((TextView) player.findViewById(R.id.tv_overlay)).getText().toString());
    }

    @Test
    public void hiddenFolderIsListedWithItsVideos() throws Exception {
        File secret = new File(Environment.getExternalStorageDirectory(), "Secret");
        secret.mkdirs();
        // A .nomedia file marks the folder hidden; the test expects it listed anyway, with
        // isHidden set.
        new File(secret, ".nomedia").createNewFile();
        File hiddenClip = new File(secret, "private.mp4");
        hiddenClip.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(hiddenClip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int secretRow = 0;
        while (!"Secret".equals(folders.albums.get(secretRow).filePath)) {
            secretRow++;
        }
        assertTrue(folders.albums.get(secretRow).isHidden);
        row(folders, R.id.rv_video_folder, secretRow).itemView.findViewById(R.id.linear_video_folder).performClick();

        VideoListActivity list = follow(folders, VideoListActivity.class);
        RecyclerView.ViewHolder video = row(list, R.id.rv_video_list, 0);
        assertEquals("private.mp4", ((TextView) video.itemView.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(1, list.adapter.getItemCount());
        // The row's modifiedDate is the file's lastModified time.
        assertEquals(hiddenClip.lastModified(), list.adapter.videos.get(0).modifiedDate);
    }

    @Test
    public void duplicateFilterListsTheCopiesOfAVideo() throws Exception {
        // Same name, same 1280 by 720 size and the same 65 s length, in another folder, make this
        // a duplicate of clip.
        File copy = new File(Environment.getExternalStorageDirectory(), "Backup/clip.mp4");
        copy.getParentFile().mkdirs();
        copy.createNewFile();
        for (File file : new File[]{clip, copy}) {
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        }
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // other.mp4 gets no width metadata, so the filter leaves it out.
        new File(Environment.getExternalStorageDirectory(), "Movies/other.mp4").createNewFile();
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int filterRow = 0;
        while (!(folders.albums.get(filterRow) instanceof FilterDuplicate)) {
            filterRow++;
        }
        // The filter row's tv_filter_duplicate opens VideoListActivity with only the copies.
        row(folders, R.id.rv_video_folder, filterRow).itemView.findViewById(R.id.tv_filter_duplicate).performClick();

        VideoListActivity list = follow(folders, VideoListActivity.class);
        assertEquals(2, list.adapter.getItemCount());
        // Each row shows how many copies are in its group.
        assertEquals("2", ((TextView) row(list, R.id.rv_video_list, 0).itemView.findViewById(R.id.tv_frequency)).getText().toString());
    }
}
