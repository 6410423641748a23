/*
 * Holds one video entry's path, name and display text for size, date and duration.
 */
package app.media.model;

public class VideoStatusItem {
    public String duration;
    public String date;
    public String name;
    public String size;
    public String path;
}
