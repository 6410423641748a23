/*
 * Covers the downloads screens: files placed in the app folder on external storage show up as rows
 * in the video and image pages, a video opens in the player whose seek bar and clock follow
 * playback, an image opens in a viewer that shares it, and settings show the save path. row() lays
 * out a page's list so that its rows exist before they are read.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.selrelio.photovideodownloadforinstagram.Screens.follow;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.DownloadActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Download_VideoPlay_Activity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Setting_Activity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Slide_Image_Open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {

    /**
     * The list is laid out at 1080 by 1920 so that holders are bound; a position with no bound row
     * gives a null holder, and reading itemView then throws NullPointerException.
     */
    public static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.pictures_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void downloadedVideoPlaysAndImageOpensAndShares() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The screens list files only from mounted storage, so the state is set before any file is
        // made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File app = new File(Environment.getExternalStorageDirectory(), VideoFolderActivity.appName);
        // createNewFile needs the Video and Image folders to exist already, or it throws
        // IOException.
        new File(app, "Video/concert.mp4").createNewFile();
        new File(app, "Image/photo.jpg").createNewFile();

        DownloadActivity home = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        home.findViewById(R.id.download111).performClick();
        My_Download_Frag downloads = follow(home, My_Download_Frag.class);
        // Running the main looper's queued work lets the lists fill before the pager's pages are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = downloads.findViewById(R.id.viewpager);
        // Page 0 of the pager lists videos and page 1 lists images, as the names checked on each
        // confirm.
        View video = row(pager.getChildAt(0), 0);
        assertEquals("concert.mp4", ((TextView) video.findViewById(R.id.name)).getText().toString());
        video.performClick();
        Download_VideoPlay_Activity player = follow(downloads, Download_VideoPlay_Activity.class);
        assertEquals("concert.mp4", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The phone's player gets the one-minute video ready.
        String path = new File(app, "Video/concert.mp4").getPath();
        // The shadow player knows nothing about a path until info is registered for it; with 60000
        // ms the video lasts one minute, so a seek to 5000 ms lies inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(path);
        media.prepare();
        VideoView screen = player.findViewById(R.id.videoPlayer);
        // The listener that the screen set on its VideoView is called with the prepared player by
        // hand, because the shadow VideoView does not prepare a video by itself.
        shadowOf(screen).getOnPreparedListener().onPrepared(media);
        // Paused, then played on: the seek bar and the time follow the video again.
        player.findViewById(R.id.iv_start_pause).performClick();
        // Two seconds pass while paused, and the second tap resumes, so the check below shows that
        // the updates start again after a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.findViewById(R.id.iv_start_pause).performClick();
        screen.seekTo(5000);
        // 200 ms lets the screen's queued updates run. 5000 ms becomes a progress of 5000 and, as
        // 5 whole seconds, the text 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(5000, ((SeekBar) player.findViewById(R.id.sb_seek_bar)).getProgress());
        assertEquals("00:05", ((TextView) player.findViewById(R.id.tv_curr_time)).getText().toString());

        View image = row(pager.getChildAt(1), 0);
        assertEquals("photo.jpg", ((TextView) image.findViewById(R.id.name)).getText().toString());
        image.performClick();
        Slide_Image_Open viewer = follow(downloads, Slide_Image_Open.class);
        assertEquals("photo.jpg", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // A share goes out as a chooser, and the real share intent with the file's URI sits inside
        // it as EXTRA_INTENT.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names the app's provider as its authority, so the image goes out as a content
        // URI rather than as a file path.
        assertEquals("com.selrelio.photovideodownloadforinstagram.provider", shared.getAuthority());
    }

    @Test
    public void settingsShowWhereFilesAreSaved() {
        DownloadActivity home = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        home.findViewById(R.id.settings).performClick();
        Setting_Activity settings = follow(home, Setting_Activity.class);
        String path = ((TextView) settings.findViewById(R.id.video_path)).getText().toString();
        // The expected path has no leading slash before storage.
        assertEquals("storage/emulated/0/" + VideoFolderActivity.appName + "/Video/", path);
    }
}
