/*
 * Declares no methods; it serves only as a type that classes implement.
 */
package app.player.ui;

public interface EventMarker {
}
