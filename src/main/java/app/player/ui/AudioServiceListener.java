package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.AudioPlayerService;

/**
 * Notification listener for the audio service; it only holds the service.
 */
public class AudioServiceListener implements h.f.b.a.t0.f_2.f_3 {
    public final AudioPlayerService service;

    public AudioServiceListener(AudioPlayerService audioPlayerService) {
        service = audioPlayerService;
    }

}
