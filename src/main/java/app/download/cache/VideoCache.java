/*
 * Process-wide in-memory store of fetched channels and videos, reached through one lazily created
 * shared instance. Subscribers overwrite its fields, and the fragment's click handlers read the
 * per-channel lists back from it.
 */
package app.download.cache;

import app.video.model.Channel;
import app.video.model.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public class VideoCache {

    /**
     * Keyed by channel id; each value is the list the fragment's adapter shows for that channel.
     */
    public HashMap<String, LinkedList<VideoItem>> videosByChannel=new HashMap<>() ;
    public LinkedList<Channel> channels = new LinkedList<>();
    public ArrayList<VideoItem> videos=new ArrayList<>();


    public static VideoCache instance;

    public VideoCache() {
        new HashSet<>();
    }

    public static VideoCache getInstance() {

        if (instance == null)
            instance = new VideoCache();

        return instance;

    }

}
