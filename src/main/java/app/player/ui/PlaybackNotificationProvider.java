/*
 * Supplies the details of the player notification for the audio service: no title, no text, no
 * large icon, and a content intent that reopens VideoPlayActivity at the current item. Building
 * that intent also stores the current position in the playlist and saves the whole playlist as
 * JSON.
 */
package app.player.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.gson.Gson;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.App_video_downloader;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.AudioPlayerService;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoPlayActivity;

import app.util.AppUtils;

public class PlaybackNotificationProvider implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final AudioPlayerService service;

    public PlaybackNotificationProvider(AudioPlayerService service) {
        this.service = service;
    }

    public String getCurrentContentTitle(Player player) {
        return null;
    }

    public String getCurrentContentText(Player player) {
        return null;
    }

    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Bitmap largeIcon = null;
        return largeIcon;
    }

    public PendingIntent createCurrentContentIntent(Player player) {
        Intent intent = new Intent(service, VideoPlayActivity.class);
        intent.putExtra("key_current", service.currentIndex);
        intent.putExtra("intent_video_album", service.videoAlbum);
        // This flag is needed because the activity is started from a service context, which has no
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("background_play", true);
        // The bounds check skips saving the position when no item is current (-1) or the index is
        // past the end, such as 3 in a three-item list.
        if (service.currentIndex > -1 && service.currentIndex < service.playlist.size()) {
            service.playlist.get(service.currentIndex).currentProgress = player.getCurrentPosition();
        }
        AppUtils.savePlaylist(App_video_downloader.instance.getApplicationContext(), new Gson().toJson(service.playlist));
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras with the ones just set.
        return PendingIntent.getActivity(service, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
