/*
 * Event carrying the adapter position of the clicked subtitle row.
 */
package app.player.ui;

@SuppressWarnings("ALL")
public class SubtitleSelectedEvent {
    public int position;
}
