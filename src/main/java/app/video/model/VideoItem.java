package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Dailymotion video from the API list, and its DmVideo row with the favourite and
 * watch-later marks.
 */
public class VideoItem {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("thumbnail_480_url")
    public String thumbnail480;

    public boolean favorite;

    public boolean watchLater;
}
