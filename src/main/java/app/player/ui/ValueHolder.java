/*
 * Plain mutable record pairing a position with a value, a label and a selected flag.
 */
package app.player.ui;

public class ValueHolder {
    public int position;
    public String value;
    public String label;
    public boolean selected;
}
