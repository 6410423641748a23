package com.selrelio.photovideodownloadforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Activity.VideosActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.All_VideoDownload_List.Download_Service.VimeoService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import network.ApiClient;
import stubs.server.StandInServer;

/**
 * Moving through the app's screens in tests, as a user would.
 */
public class Screens {

    /** Opens the screen that this one started, which must be of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Runs the clicks' posted work first, so the next screen has been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built from the started intent so that its extras arrive. The idle after setup runs what
        // its onCreate posted.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lets the background work and the main thread run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 tries 50 ms apart, about 5 s of real time. The assert below then fails if
        // the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // The real sleep lets background threads progress. The idle then runs the results they
            // posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the stand-in server and points each outside service's setting at it. */
    public static StandInServer services() throws IOException {
        // Relative to the test's working directory.
        StandInServer server = new StandInServer(new File("stubs/site"));
        // Call this before opening the screens: they read these settings when they build their
        // clients.
        VideosActivity.apiBaseUrl = server.url() + "api/";
        VideosActivity.siteBaseUrl = server.url();
        VimeoService.playerBaseUrl = server.url() + "vimeo/video/";
        ApiClient.baseUrl = server.url() + "opensubtitles/";
        return server;
    }

    /** The sheet's row that shows this text, clicked; then the download asked of the phone. */
    public static DownloadManager.Request download(Activity screen, String row) throws InterruptedException {
        // The sheet may come only after background work, so this waits for it to show.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // The last request enqueued is the one the click made.
        return downloads.getRequest(downloads.getRequestCount() - 1);
    }

    /** The row of a list on this screen, laid out as the screen shows it. */
    public static RecyclerView.ViewHolder row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Robolectric lays nothing out by itself. Without measure and layout, no view holder
        // exists, and positions outside 1080x1920 give null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The view that shows this text, or null. */
    public static View findText(View view, String text) {
        // Exact match on the text. The search is depth-first and returns the first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
