/*
 * Gson type token for ArrayList<VideoTemplate>. Subclassing keeps the generic type, so Gson can
 * turn saved JSON back into that list.
 */
package app.player.ui;

import com.google.gson.reflect.TypeToken;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.AudioPlayerService;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.ArrayList;

public class VideoListTypeToken extends TypeToken<ArrayList<VideoTemplate>> {
    public VideoListTypeToken(final AudioPlayerService service) {
    }
}
