/*
 * Holds one image entry's path, name and display text for size, date and duration; duration may be
 * null.
 */
package app.media.model;

public class StatusItem {
    public String duration;
    public String path;
    public String date;
    public String size;
    public String name;

    public StatusItem() {
    }

    public StatusItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
