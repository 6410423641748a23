package app.video.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list reply read from the "list" field.
 */
public class ChannelsResponse
{
    @h.f.d.u.a
    @h.f.d.u.c("list")
    public List<Channel> channels = new ArrayList<>();
}
