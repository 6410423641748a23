package app.video.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list reply; starts empty when "list" is absent.
 */
public class VideosResponse
{
    @h.f.d.u.a
    @h.f.d.u.c("list")
    public List<VideoItem> videos = new ArrayList<>();
}
