/*
 * Channel entry parsed by Gson, which maps the JSON id and name onto channelId and channelName;
 * the class is Java-serializable.
 */
package app.video.model;

import java.io.Serializable;

public class Channel implements Serializable
{
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    public String channelId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    public String channelName;
}
