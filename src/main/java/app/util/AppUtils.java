package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.selrelio.photovideodownloadforinstagram.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

import app.main.navigation.NavigationActivity;
import app.nav.videos.OpenAllVideosAction;
import app.nav.videos.OpenDownloadAction;
import app.nav.videos.OpenVideoFolderAction;
import app.nav.videos.OpenVideosListAction;
import app.player.gesture.AnimEndRunnable;
import app.player.gesture.AnimEndRunnableB;
import app.player.gesture.AnimEndRunnableC;
import app.player.gesture.AnimEndRunnableD;
import app.player.gesture.AnimEndRunnableE;
import app.player.gesture.AnimationStyle;
import app.player.gesture.HideViewAnimListener;
import app.player.gesture.HideViewAnimListenerB;
import app.player.gesture.HideViewAnimListenerC;
import app.player.gesture.HideViewAnimListenerD;
import app.player.gesture.HideViewAnimListenerE;
import core.SearchTitle;

/**
 * The app's shared static helpers: screen switches, theme colours, view snapshots, time
 * text, view show/hide animations and video sharing.
 */
public class AppUtils {

    /** Preference key of the playlist that the player restores after background play. */
    public static final String PLAYLIST_KEY = "playlist_json";

    // Screen switches: each logs where the switch came from and opens the screen on the next pass
    // of the main looper; the action finishes the calling screen.

    public static void openAllVideos(String source, Activity activity) {
        NavigationActivity.logEvent(source, "All Videos");
        // new Handler() uses the calling thread's looper, so these must be called from the main
        // thread. A delay of 0 runs the action after the current message, not inline.
        new Handler().postDelayed(new OpenAllVideosAction(activity), 0);
    }

    public static void openDownload(String source, Activity activity) {
        NavigationActivity.logEvent(source, "Download");
        new Handler().postDelayed(new OpenDownloadAction(activity), 0);
    }

    public static void openTrending(String source, Activity activity) {
        NavigationActivity.logEvent(source, "Trending");
        new Handler().postDelayed(new OpenVideosListAction(activity), 0);
    }

    public static void openVideoFolder(String source, Activity activity) {
        NavigationActivity.logEvent(source, "Video Folder");
        new Handler().postDelayed(new OpenVideoFolderAction(activity), 0);
    }

    // Theme colours.

    /** The accent colour, used for selected items. */
    public static int getAccentColor(Context context) {
        return getThemeColor(context, R.attr.colorAccent);
    }

    public static int getThemeColor(Context context, int attr) {
        return getThemeColor(context, attr, 0);
    }

    public static int getThemeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        // An attribute the theme does not define gives the fallback. In the two-argument form that
        // fallback is 0, which is transparent.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        // A colour literal in the theme: data already holds the ARGB value.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A colour state list: its default colour.
        return value.resourceId != 0 ? ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor() : fallback;
    }

    /** Icon colour when the theme sets no iconColor. */
    public static int getIconColor(Context context) {
        return getThemeColor(context, android.R.attr.textColorSecondary);
    }

    /** Text colour of unselected bottom tabs. */
    public static int getTabTextColor(Context context) {
        return getThemeColor(context, android.R.attr.textColorSecondary);
    }

    /** Button text colour of the dialogs. */
    public static int getDialogButtonColor(Context context) {
        return getAccentColor(context);
    }

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the tint off other drawables that share this resource's state. wrap()
        // lets tinting work on older API levels.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** The context that popup menus are built with. */
    public static Context getPopupContext(Context context) {
        // The theme is always AppTheme, whatever theme the given context has.
        return new ContextThemeWrapper(context, R.style.AppTheme);
    }

    // Snapshots.

    /** Draws the view scaled into width x height; null while the view has no size. */
    public static Bitmap snapshot(View view, float width, float height, Bitmap.Config config) {
        // A zero or negative target size is also rejected here, because createBitmap would throw
        // on it.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        // The target size is truncated to whole pixels, e.g. 99.7 gives 99. The scale below still
        // uses the unrounded value.
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, config);
        Canvas canvas = new Canvas(bitmap);
        // Example: a 1080x1920 view drawn into 270x480 is scaled by 0.25 on both axes. Unequal
        // ratios stretch the picture.
        canvas.scale(width / view.getWidth(), height / view.getHeight());
        view.draw(canvas);
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // Text.

    /** Media time as m:ss, or h:mm:ss from one hour on (or always, with showHours). */
    public static String formatTime(long millis, boolean showHours) {
        // Partial seconds are dropped. For example, 3,725,400 ms is 3725 s, giving "1:02:05", and
        // 125,000 ms gives "2:05". Negative input gives negative fields.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0 || showHours) {
            // Locale.US keeps ASCII digits whatever the device language is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    // Show and hide animations: entering makes the view visible from its start state, exiting
    // animates to the start state and hides it. A running animation is cancelled first.

    public static void animateVisibility(View view, AnimationStyle style, boolean enter, long duration, long delay) {
        animateVisibility(view, style, enter, duration, delay, null);
    }

    public static void animateVisibility(View view, AnimationStyle style, boolean enter, long duration, long delay, Runnable endAction) {
        // The old listener is cleared before cancelling. Otherwise a cancelled hide animation
        // would still fire its end listener and hide the view that is about to be shown.
        view.animate().setListener(null).cancel();
        // Start-state scale: 0.8 for SCALE_AND_ALPHA, 0.95 for LIGHT_SCALE_AND_ALPHA, and 1 (no
        // scaling) otherwise.
        float scale = style == AnimationStyle.SCALE_AND_ALPHA ? 0.8f : style == AnimationStyle.LIGHT_SCALE_AND_ALPHA ? 0.95f : 1f;
        // Uses the current height. A view not yet laid out has height 0 and does not slide.
        // Example: a 200 px view under LIGHT_SLIDE_AND_ALPHA starts at -50.
        float slide = style == AnimationStyle.SLIDE_AND_ALPHA ? -view.getHeight()
                : style == AnimationStyle.LIGHT_SLIDE_AND_ALPHA ? -view.getHeight() / 4f : 0f;
        ViewPropertyAnimator animator;
        if (enter) {
            // The start state is set explicitly, so entering always begins from it, even when a
            // hide was cut off halfway.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(slide);
            animator = view.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f);
            switch (style) {
                case ALPHA: animator.setListener(new AnimEndRunnable(endAction)); break;
                case SCALE_AND_ALPHA: animator.setListener(new AnimEndRunnableB(endAction)); break;
                case LIGHT_SCALE_AND_ALPHA: animator.setListener(new AnimEndRunnableC(endAction)); break;
                case SLIDE_AND_ALPHA: animator.setListener(new AnimEndRunnableD(endAction)); break;
                default: animator.setListener(new AnimEndRunnableE(endAction)); break;
            }
        } else {
            // Exiting animates from wherever the view is now and sets no start values.
            animator = view.animate().alpha(0f).scaleX(scale).scaleY(scale).translationY(slide);
            switch (style) {
                case ALPHA: animator.setListener(new HideViewAnimListener(view, endAction)); break;
                case SCALE_AND_ALPHA: animator.setListener(new HideViewAnimListenerB(view, endAction)); break;
                case LIGHT_SCALE_AND_ALPHA: animator.setListener(new HideViewAnimListenerC(view, endAction)); break;
                case SLIDE_AND_ALPHA: animator.setListener(new HideViewAnimListenerD(view, endAction)); break;
                default: animator.setListener(new HideViewAnimListenerE(view, endAction)); break;
            }
        }
        // Duration and delay apply to both directions. The listener was already set above, so it
        // is in place before the start.
        animator.setDuration(duration).setStartDelay(delay).start();
    }

    // Sharing and storage.

    /** Shares the local video file whose path the title holds. */
    public static void shareVideoFile(SearchTitle title, Activity activity) {
        // The authority is the package name plus ".provider" and must match the declared
        // FileProvider. getUriForFile throws IllegalArgumentException for a path outside that
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(title.title));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share video"));
    }

    /** Keeps the playlist JSON for the player to restore. */
    public static void savePlaylist(Context context, String playlistJson) {
        // apply() returns before the write reaches disk. Readers in this process see the new value
        // at once.
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString(PLAYLIST_KEY, playlistJson).apply();
    }
}
