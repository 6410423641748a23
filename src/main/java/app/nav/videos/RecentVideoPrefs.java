/*
 * Persists the most recently played video in the default shared preferences and rebuilds it on
 * demand. saveRecentVideo writes each field under its own key, loadRecentVideo reads the same keys
 * back, and the saved URI marks whether a recent video exists at all.
 */
package app.nav.videos;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoRecentTemplate;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

public final class RecentVideoPrefs {

    public final SharedPreferences prefs;


    public String getEmptyValue() {
        return "";
    }

    /**
     * Every instance uses the context's default preferences file, so all of them share the same
     * keys.
     */
    public RecentVideoPrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reads should_online_tab, answering true when the key was never written.
     */
    public boolean isOnlineTabEnabled() {
        return this.prefs.getBoolean("should_online_tab", true);
    }

    /**
     * Returns null when no URI is saved, whether nothing was ever saved or null was last passed to
     * saveRecentVideo; other missing fields fall back to null, 0 or an empty string.
     */
    public VideoRecentTemplate loadRecentVideo() {
        String videoName = this.prefs.getString("videoName", null);
        String uriStr = this.prefs.getString("videoUri", null);
        String durationStr = this.prefs.getString("duration", null);
        String sizeStr = this.prefs.getString("size", null);
        long modified = this.prefs.getLong("modified", 0L);
        String viewDate = this.prefs.getString("viewdate", null);
        long sizeLong = this.prefs.getLong("sizelong", 0L);
        long progress = this.prefs.getLong("recentprogress", 0L);
        long duration = this.prefs.getLong("tduration", 0L);
        String dimension = this.prefs.getString("dimension", "");

        if (uriStr == null) {
            return null;
        }

        VideoRecentTemplate recentTemplate = new VideoRecentTemplate();
        recentTemplate.videoName = videoName;
        recentTemplate.videoUri = uriStr;
        recentTemplate.durationText = durationStr;
        recentTemplate.sizeText = sizeStr;
        recentTemplate.modifiedDate = modified;
        recentTemplate.viewedDate = viewDate;
        recentTemplate.sizeBytes = sizeLong;
        recentTemplate.currentProgress = progress;
        recentTemplate.durationLong = duration;
        recentTemplate.thumbnailPath = dimension;
        return recentTemplate;
    }

    /**
     * A null template blanks only videoUri, which is enough for loadRecentVideo to return null;
     * the other keys keep their old values. commit writes to disk before returning.
     */
    public void saveRecentVideo(VideoTemplate videoTemplate) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (videoTemplate == null) {
            editor.putString("videoUri", null);
            editor.commit();
            return;
        }
        editor.putString("videoName", videoTemplate.videoName);
        // videoUri must not be null, since toString is called on it.
        editor.putString("videoUri", videoTemplate.videoUri.toString());
        editor.putString("duration", videoTemplate.durationText);
        editor.putString("size", videoTemplate.sizeText);
        editor.putLong("modified", videoTemplate.modifiedDate);
        editor.putString("viewdate", videoTemplate.viewedDate);
        editor.putLong("sizelong", videoTemplate.sizeBytes);
        editor.putLong("recentprogress", videoTemplate.currentProgress);
        editor.putLong("tduration", videoTemplate.durationLong);
        editor.putString("dimension", videoTemplate.dimension);
        editor.commit();
    }

    public static RecentVideoPrefs instance;

    /**
     * Creates the shared instance on the first call from the application context, so the static
     * field holds no activity; later calls ignore the context given.
     */
    public static RecentVideoPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new RecentVideoPrefs(context.getApplicationContext());
        }
        return instance;
    }
}
