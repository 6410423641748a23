/*
 * Declares no methods; PlayerGestureOverlay implements it as a marker type.
 */
package app.player.gesture;

public interface PlayerOverlayCallbacks {
}
