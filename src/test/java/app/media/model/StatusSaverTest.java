/*
 * Robolectric test of the status saver from start to finish. It grants storage access, puts one
 * image and one empty video in the statuses folder of mounted external storage, and reaches
 * Whattsapp_Status_video_downloader through the Download screen's button. It then saves the image
 * and expects the file under the app's Image folder together with a toast. Last, it taps the video
 * and expects Download_VideoPlay_Activity with a "key" extra of 1.
 */
package app.media.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.DownloadActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.Download_VideoPlay_Activity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Whattsapp_video_downloader.Whattsapp_Status_video_downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Test
    public void savesImageStatusAndPlaysVideoStatus() throws Exception {
        // The grant comes before any screen is built, so BasePermissionActivity finds nothing
        // missing and shows no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // External storage reports itself as mounted, so code that checks the state treats storage
        // as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File statuses = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        statuses.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(statuses, "photo.jpg"))) {
            // Three bytes give the image a body, so the saved copy is a real file rather than an
            // empty one.
            out.write(new byte[]{1, 2, 3});
        }
        new File(statuses, "clip.mp4").createNewFile();

        // The app sets up its folders on the video folders screen, then the Download tab leads on.
        Robolectric.buildActivity(VideoFolderActivity.class).setup();
        // The saver is not built directly: clicking the whattsapp button records a started intent,
        // and the saver is built from that intent.
        DownloadActivity home = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        home.findViewById(R.id.whattsapp).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Whattsapp_Status_video_downloader saver = Robolectric.buildActivity(Whattsapp_Status_video_downloader.class, next).setup().get();
        // Idles the main looper so any work that the pages posted runs before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView images = saver.findViewById(R.id.video_status);
        // The first page lists only the image; the video belongs to the second page.
        assertEquals(1, images.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = images.findViewHolderForAdapterPosition(0);
        assertEquals("photo.jpg", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        row.itemView.findViewById(R.id.download).performClick();
        // The expected copy is at storage root, then the appName folder, then Image, then the
        // status file's own name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), VideoFolderActivity.appName + "/Image/photo.jpg").exists());
        assertEquals("Download Sucessfully", ShadowToast.getTextOfLatestToast());

        ((ViewPager) saver.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page's view is taken as the pager's child 1 after the page change has created
        // it.
        RecyclerView videos = ((ViewPager) saver.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.video_status);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(saver).getNextStartedActivity();
        assertEquals(Download_VideoPlay_Activity.class.getName(), player.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing by chance.
        assertEquals(1, player.getIntExtra("key", 0));
    }
}
