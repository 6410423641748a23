package com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selrelio.photovideodownloadforinstagram.Screens.download;
import static com.selrelio.photovideodownloadforinstagram.Screens.follow;
import static com.selrelio.photovideodownloadforinstagram.Screens.row;
import static com.selrelio.photovideodownloadforinstagram.Screens.services;
import static com.selrelio.photovideodownloadforinstagram.Screens.waitFor;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import app.data.tabs.TabModel;
import app.video.browser.VideoBrowserFragment;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class BrowserTest {

    /**
     * Started in setup and stopped in stop; its url() is the base of every expected media address.
     */
    public StandInServer server;
    /**
     * The browser activity reached from the download screen's Instagram entry.
     */
    public MainActivity browser;

    @Before
    public void openInstagramInTheBrowser() throws Exception {
        server = services();
        // Granted before any activity is built, so each screen created here sees both storage
        // permissions as allowed; deniedStorageLeadsToTheAppSettings denies them again for its own
        // case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(VideoFolderActivity.class).setup();
        DownloadActivity home = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        home.findViewById(R.id.instagram).performClick();
        // The click starts the browser activity, and follow hands back that started activity as a
        // MainActivity.
        browser = follow(home, MainActivity.class);
        // Runs the work the new browser posted to the main thread before any test reads its
        // WebView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    public WebView webView() {
        // Reached through the static activeBrowser, so this is the WebView of whichever browser
        // fragment was stored there last, not necessarily the one in the browser field.
        return VideoBrowserFragment.activeBrowser.c_3.k;
    }

    @Test
    public void videoFoundOnThePageIsDownloaded() throws Exception {
        assertEquals("https://www.instagram.com/", shadowOf(webView()).getLastLoadedUrl());
        // The page plays a stream from a blob, which has no address to fetch and is passed over;
        // then it loads a video, which the WebView reports to the app.
        Throwable[] crash = {null};
        // Exceptions thrown on background threads would not fail the test by themselves; recording
        // them here lets the assertion below see them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        shadowOf(webView()).getWebViewClient().onLoadResource(webView(), "blob:https://www.instagram.com/clip.mp4");
        String video = server.url() + "fna.fbcdn.net/vp/clip.mp4";
        shadowOf(webView()).getWebViewClient().onLoadResource(webView(), video);
        VideoBrowserFragment page = (VideoBrowserFragment) MainActivity.fragmentManager.findFragmentByTag("Browser");
        waitFor(() -> page.fileSize.startsWith("2"));
        assertEquals(null, crash[0]);
        Thread.setDefaultUncaughtExceptionHandler(null);

        browser.findViewById(R.id.fab_download).performClick();
        // The offered choice is labelled with the size just read, so download can find it only if
        // the label and fileSize agree.
        DownloadManager.Request request = download(browser, "Download (" + page.fileSize + ")");
        assertEquals(video, shadowOf(request).getUri().toString());
        // The destination must lie in the Video subfolder under the folder named by
        // VideoFolderActivity.appName.
        assertTrue(shadowOf(request).getDestination().getPath().contains(VideoFolderActivity.appName + "/Video"));
    }

    @Test
    public void dailymotionAndVimeoVideosShowTheirQualitiesToDownload() throws Exception {
        MainActivity dailymotion = open("https://www.dailymotion.com/video/x8abc12");
        dailymotion.findViewById(R.id.fab_download).performClick();
        assertEquals(server.url() + "media/x8abc12-720.mp4", shadowOf(download(dailymotion, "720p")).getUri().toString());

        MainActivity vimeo = open("https://vimeo.com/76979871");
        vimeo.findViewById(R.id.fab_download).performClick();
        assertEquals(server.url() + "media/76979871-720.mp4", shadowOf(download(vimeo, "720p")).getUri().toString());

        // The same video on a channel's page; a page of no known video ends its wait.
        MainActivity channel = open("https://vimeo.com/channels/staffpicks/76979871");
        channel.findViewById(R.id.fab_download).performClick();
        assertEquals(server.url() + "media/76979871-720.mp4", shadowOf(download(channel, "720p")).getUri().toString());
        // Id 1 has no known video, so no quality choice appears; instead the progress dialog shown
        // while fetching must close by itself.
        MainActivity unknown = open("https://vimeo.com/1");
        unknown.findViewById(R.id.fab_download).performClick();
        Dialog fetching = ShadowDialog.getLatestDialog();
        assertTrue(fetching instanceof ProgressDialog);
        waitFor(() -> !fetching.isShowing());
    }

    @Test
    public void tabsKeepTheirPageAndCanBeAddedAndAllClosed() throws Exception {
        // The tabs load when the browser opens, even while a page's video fetch holds the app's
        // background queue; then the first press shows them with this page saved.
        waitFor(() -> "1".contentEquals(((TextView) browser.findViewById(R.id.count_text)).getText()));
        CountDownLatch fetch = new CountDownLatch(1);
        // AsyncTask.execute queues on AsyncTask's default serial executor, so this task holds that
        // queue until the latch opens, and anything queued there later waits behind it.
        AsyncTask.execute(() -> { try { fetch.await(); } catch (InterruptedException e) { } });
        MainActivity opened = open("https://www.instagram.com/");
        try {
            waitFor(() -> "1".contentEquals(((TextView) opened.findViewById(R.id.count_text)).getText()));
            opened.findViewById(R.id.navigation_tabs).performClick();
            assertEquals(View.VISIBLE, opened.findViewById(R.id.tabview).getVisibility());
            // Polled because the saved URL may not be in place right after the click.
            waitFor(() -> "https://www.instagram.com/".equals(MainActivity.addedTabs.get(0).getUrl()));
        } finally {
            // Released in finally so that the held queue frees up even when a check fails, and
            // later tasks are not left waiting forever.
            fetch.countDown();
        }
        opened.findViewById(R.id.add_tab).performClick();
        waitFor(() -> MainActivity.addedTabs.size() == 2);

        // The new tab takes the next page. Back on the first tab, a third tab is added, and it is
        // the selected one.
        MainActivity again = open("https://vimeo.com/");
        again.findViewById(R.id.navigation_tabs).performClick();
        waitFor(() -> "https://vimeo.com/".equals(MainActivity.addedTabs.get(0).getUrl()));
        // Clicks the second row of the tab list to switch tabs, then idles so the switch is
        // handled before another tab is added.
        row(again, R.id.recyclerViewTabs, 1).itemView.findViewById(R.id.relativeLayoutTabsInDrawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.add_tab).performClick();
        waitFor(() -> MainActivity.addedTabs.size() == 3);
        // A freshly added tab has an empty URL, so this proves selectedTabIndex moved to the tab
        // just added.
        assertEquals("", MainActivity.addedTabs.get(VideoBrowserFragment.selectedTabIndex).getUrl());

        MainActivity last = open("https://www.dailymotion.com/");
        TextView count = last.findViewById(R.id.count_text);
        // Close-all asks for confirmation first; the tabs are cleared only by the positive button
        // of that AlertDialog.
        last.findViewById(R.id.cloasall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After closing all, one tab remains, so the count returns to 1 rather than 0.
        waitFor(() -> "1".contentEquals(count.getText()));
        TabModel home = MainActivity.addedTabs.get(0);
        assertEquals("", home.getUrl());
        // That remaining tab is the home tab: an empty URL and the HOME_SCREEN title.
        assertEquals(browser.getString(R.string.HOME_SCREEN), home.getTitle());
    }

    /** The browser opened on this page, as the download screen opens it. */
    public static MainActivity open(String link) {
        // Passes the link the same way the download screen does; setup runs the full create, start
        // and resume sequence.
        MainActivity browser = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("link", link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    @Test
    public void deniedStorageLeadsToTheAppSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity denied = open("https://vimeo.com/");
        // Drops the activities started while opening, so the next started activity read below can
        // only come from the dialog.
        shadowOf(denied).clearNextStartedActivities();
        // The user declines and asks not to be asked again.
        denied.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both results are -1, the denied value, for request code 1; idling runs the work posted
        // by the dialog click so the settings intent has started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(denied).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent must target this app's own details page through a package: URI.
        assertEquals("package:" + denied.getPackageName(), settings.getDataString());
    }

}
