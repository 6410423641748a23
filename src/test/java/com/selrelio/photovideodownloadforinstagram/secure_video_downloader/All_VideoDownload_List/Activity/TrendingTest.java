/*
 * Walks the trending flow against the local server that services() starts: from the folder
 * screen's bottom bar to the trending screen, its tabs and video list, the inline player,
 * downloads and favourites. Before each test the storage permissions are granted and the
 * VideoCache singleton is cleared, and after it the server is stopped. Rows are told apart by the
 * colour of their thumbnail's first pixel, which picture() reads.
 */
package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selrelio.photovideodownloadforinstagram.Screens.download;
import static com.selrelio.photovideodownloadforinstagram.Screens.follow;
import static com.selrelio.photovideodownloadforinstagram.Screens.row;
import static com.selrelio.photovideodownloadforinstagram.Screens.services;
import static com.selrelio.photovideodownloadforinstagram.Screens.waitFor;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.android.material.tabs.TabLayout;
import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.download.cache.VideoCache;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {

    public StandInServer server;

    @Before
    public void dailymotionStandIn() throws Exception {
        server = services();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Clears the static cache so that videos cached by an earlier test in the same process are
        // not served instead of the server's answers.
        VideoCache.instance = null;
    }

    @After
    public void stop() {
        // Stopping the server after every test lets the next test's services() call start a new
        // one.
        server.stop();
    }

    /** The colour of the picture that a row's thumbnail shows, or 0 while it shows none. */
    public static int picture(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.imgIcThumbnailItemVideo)).getDrawable();
        // A drawable that is not a bitmap, or none at all, gives 0; the colours the tests expect
        // are opaque, with alpha FF, so they can never equal 0.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trendingTabListsChannelVideosAndKeepsFavourites() throws Exception {
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        folders.bottomNavigation.setSelectedItemId(R.id.nav_trending_tab);
        VideosActivity trending = follow(folders, VideosActivity.class);
        TabLayout tabs = trending.findViewById(R.id.tablayout);
        // The tabs come from the server's answer after the screen opens, so the test waits until
        // both exist before reading the first title.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Music", tabs.getTabAt(0).getText().toString());

        ViewPager pager = trending.findViewById(R.id.viewpager);
        RecyclerView videos = pager.getChildAt(0).findViewById(R.id.recyclerVideoFragment);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);
        // Without a measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; a height of 4000 leaves room for both
        // rows.
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 4000);
        View row = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Morning concert", ((TextView) row.findViewById(R.id.tvVideoTitleItemVideo)).getText().toString());
        View second = videos.findViewHolderForAdapterPosition(1).itemView;
        // Thumbnails load after the rows are bound, so the test waits until each row shows its own
        // colour, which proves that the two rows did not share one image.
        waitFor(() -> picture(row) == 0xFFC62828 && picture(second) == 0xFF1565C0);

        row.findViewById(R.id.imgIcPlayItemVideo).performClick();
        View inlinePlayer = row.findViewById(R.id.playerViewItemVideo);
        assertEquals(View.VISIBLE, inlinePlayer.getVisibility());
        // startsWith, because the player's parameters follow the video id as a query string.
        assertTrue(shadowOf((android.webkit.WebView) inlinePlayer).getLastLoadedUrl().startsWith(PlayerWebView.embedBaseUrl + "x8abc12"));
        // Playing the next video pauses this one.
        second.findViewById(R.id.imgIcPlayItemVideo).performClick();
        // Tapping play on the second row must pause the first row's WebView.
        assertTrue(shadowOf((android.webkit.WebView) inlinePlayer).wasOnPauseCalled());
        // The first download makes the app's folder when it is missing.
        File appFolder = new File(Environment.getExternalStorageDirectory(), VideoFolderActivity.appName);
        // Deleting the app folder first makes this download the one that has to create it and its
        // Video subfolder.
        FileUtils.deleteDirectory(appFolder);
        row.findViewById(R.id.download_video).performClick();
        // The request that the 720p choice makes must point at the server's 720 file for the same
        // video id.
        assertEquals(server.url() + "media/x8abc12-720.mp4", shadowOf(download(trending, "720p")).getUri().toString());
        assertTrue(new File(appFolder, "Video").isDirectory());

        row.findViewById(R.id.fv_video).performClick();
        TextView favText = row.findViewById(R.id.imgIcFav_text);
        // The favourite text changes colour only after the favourite is stored, so the test waits
        // on the colour rather than checking it at once.
        waitFor(() -> favText.getCurrentTextColor() == trending.getResources().getColor(R.color.fav));

        trending.findViewById(R.id.favourite).performClick();
        MyVideos favourites = follow(trending, MyVideos.class);
        RecyclerView saved = favourites.findViewById(R.id.myvideorecyclerView);
        waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        assertEquals("Favourite", ((TextView) favourites.findViewById(R.id.name)).getText().toString());
        // The saved favourite shows the first row's thumbnail colour, so it keeps the picture of
        // the video that was marked.
        waitFor(() -> picture(row(favourites, R.id.myvideorecyclerView, 0).itemView) == 0xFFC62828);
        row(favourites, R.id.myvideorecyclerView, 0).itemView.findViewById(R.id.download_video).performClick();
        // A download from the favourites list goes to the same video id, here at 380p.
        assertEquals(server.url() + "media/x8abc12-380.mp4", shadowOf(download(favourites, "380p")).getUri().toString());
    }
}
