package core;

/**
 * Event asking the video folder screen to share a title: a link, or the path of a local video.
 */
public class SearchTitle {

    public String title;

    public SearchTitle(String title) {
        this.title = title;
    }
}
