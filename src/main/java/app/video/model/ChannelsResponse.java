/*
 * Gson fills channels from the JSON list array; without that key, channels stays an empty list.
 */
package app.video.model;

import java.util.ArrayList;
import java.util.List;

public class ChannelsResponse
{
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("list")
    public List<Channel> channels = new ArrayList<>();
}
