/*
 * EventBus message carrying an adapter position; VideoViewHolder posts it when a row is tapped.
 */
package app.player.ui;

public class PositionEvent {
    public int position;

    public PositionEvent() {
    }

}
