package app.video.model;

import java.io.Serializable;

/**
 * Serializable so a Channel can be passed between screens.
 */
public class Channel implements Serializable
{
    @h.f.d.u.a
    @h.f.d.u.c("id")
    public String channelId;

    @h.f.d.u.a
    @h.f.d.u.c("name")
    public String channelName;
}
