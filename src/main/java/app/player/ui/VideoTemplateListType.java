/*
 * A Gson TypeToken subclass whose superclass captures ArrayList<VideoTemplate>, letting Gson read
 * or write a list of templates despite type erasure.
 */
package app.player.ui;

import com.google.gson.reflect.TypeToken;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.PlayerService;
import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.ArrayList;

public class VideoTemplateListType extends TypeToken<ArrayList<VideoTemplate>> {
    public VideoTemplateListType(PlayerService playerService) {
    }
}
