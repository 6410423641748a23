/*
 * One folder entry in a list: its display name, its path and whether it is selected.
 */
package app.player.ui;

public class DirectoryItem {
    public String name;
    public String path;
    public boolean selected;

    public DirectoryItem() {
    }
}
