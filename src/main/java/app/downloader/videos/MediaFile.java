package app.downloader.videos;

import app.media.model.StatusItem;

/**
 * A downloaded image or video file, with the fields of a status item.
 */
public class MediaFile extends StatusItem {

    /**
     * Passes the same five values, in the same order, to StatusItem.
     */
    public MediaFile(String name, String size, String path, String date, String duration) {
        super(name, size, path, date, duration);
    }
}
