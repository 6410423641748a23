/*
 * Orders VideoTemplate objects by videoName, ignoring case, so "apple" sorts before "Banana". The
 * raw Comparator casts both arguments, so both must be VideoTemplates.
 */
package app.player.ui;

import com.selrelio.photovideodownloadforinstagram.secure_Video_Player.ui.act.videos.VideoTemplate;

import java.util.Comparator;

public class VideoTemplateNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        VideoTemplate ot1 = (VideoTemplate) o1;
        VideoTemplate ot2 = (VideoTemplate) o2;
        return ot1.videoName.compareToIgnoreCase(ot2.videoName);
    }
}
