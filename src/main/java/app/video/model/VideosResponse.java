/*
 * Gson fills videos from the JSON list array of video items; a missing key leaves the empty list.
 */
package app.video.model;

import java.util.ArrayList;
import java.util.List;

public class VideosResponse
{
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("list")
    public List<VideoItem> videos = new ArrayList<>();
}
