package app.player.ui;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.AudioPlayerService;

/**
 * Notification listener for the audio service: the playback notification keeps the service in the
 * foreground, and dismissing it stops the service.
 */
public class AudioServiceListener implements PlayerNotificationManager.NotificationListener {
    public final AudioPlayerService service;

    public AudioServiceListener(AudioPlayerService audioPlayerService) {
        service = audioPlayerService;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            service.startForeground(notificationId, notification);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopSelf();
    }
}
