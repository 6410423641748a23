/*
 * Lists five animation style constants; they carry no fields or behavior.
 */
package app.player.gesture;

public enum AnimationStyle {
    ALPHA,
    SCALE_AND_ALPHA,
    LIGHT_SCALE_AND_ALPHA,
    SLIDE_AND_ALPHA,
    LIGHT_SLIDE_AND_ALPHA
}
