/*
 * Robolectric tests of how the app starts and how its first screen is left. Before each test,
 * newProcess clears the RecentVideoPrefs singleton and starts the server from services(); stop
 * shuts that server down afterwards. launch grants storage access, registers MediaStoreProvider
 * for the "media" authority, and builds SplashActivity from a launcher intent. It then moves the
 * main looper six seconds ahead and builds each screen that the newest one starts, until a screen
 * starts nothing. The tests check the screen reached on a fresh start, the reopening of the last
 * screen used, the close dialog on back, and the drawer's Download item.
 */
package com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.selrelio.photovideodownloadforinstagram.Screens.services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selrelio.photovideodownloadforinstagram.R;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoFolderActivity;
import com.selrelio.photovideodownloadforinstagram.secure_video_downloader.Activity.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.nav.videos.RecentVideoPrefs;
import stubs.media.MediaStoreProvider;
import stubs.server.StandInServer;

/**
 * The start: the launcher opens the splash screen, the user grants storage access, and after the
 * splash the app lands on its last screen, which is printed (and drawn to target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Set by newProcess and stopped by stop for every test, so no test leaves it running.
     */
    public StandInServer server;

    @Before
    public void newProcess() throws Exception {
        // Each start is a new process, which reads the saved preferences afresh.
        RecentVideoPrefs.instance = null;
        // The outside services, which the screens reach through their settings.
        server = services();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the app as a launcher would and follows the screens that the splash opens. */
    public static Activity launch() throws Exception {
        // The grant comes first, so any screen in the chain that checks storage access at creation
        // finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The phone's MediaStore, which Robolectric lacks.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the paused main looper six seconds ahead, so work that the splash posted with a
        // delay runs now instead of after a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Follows the screens that each one opens.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            // The class comes from the intent's component, so whatever screen was started is the
            // one built. setup takes it through create, start and resume before its own started
            // intents are read.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last screen built, which started nothing further, is where a user would be left.
        return screen;
    }

    @Test
    public void launcherStartLandsOnVideoFolders() throws Exception {
        Activity screen = launch();
        // Printing comes before the checks, so the screen's text and picture are written even when
        // an assertion fails.
        print(screen);
        assertEquals(VideoFolderActivity.class, screen.getClass());
        // Storage holds no video yet.
        assertEquals(View.VISIBLE, ((VideoFolderActivity) screen).emptyView.getVisibility());
    }

    @Test
    public void startOpensTheLastScreenUsed() throws Exception {
        // Setting up DownloadActivity once makes it the last screen used. Clearing the singleton
        // afterwards makes launch read the saved preferences the way a new process would.
        Robolectric.buildActivity(DownloadActivity.class).setup();
        RecentVideoPrefs.instance = null;
        assertEquals(DownloadActivity.class, launch().getClass());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        // On this screen, back shows a confirm dialog instead of finishing right away.
        folders.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to close this app ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so that anything the positive click posted runs before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void drawerOpensTheDownloadScreen() {
        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        // Runs the drawer item's action as a tap would, without opening the drawer.
        folders.navigationView.getMenu().performIdentifierAction(R.id.nav_download, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadActivity.class.getName(), shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
        // The folders screen finishes as it opens the Download screen, so back from there does not
        // come back to it.
        assertTrue(folders.isFinishing());
    }

    /**
     * Prints the class, the title and the visible texts, then draws the decor view into a 1080 by
     * 1920 picture saved as target/start.png. The EXACTLY measure specs and the layout call must
     * come before draw, or the views have no size to draw. The file is overwritten on every call,
     * and the target folder must already exist for the stream to open.
     */
    public static void print(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " | title: " + screen.getTitle());
        System.out.println("Shows: " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order, so texts come out in view-tree order. A view that
     * is not VISIBLE is skipped with all of its children, even children that are themselves
     * visible, and empty texts are left out.
     */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
