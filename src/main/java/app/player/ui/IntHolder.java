/*
 * A mutable box for one int, which starts at 0.
 */
package app.player.ui;

public class IntHolder {
    public int value;
}
