/*
 * Snap modes accepted by DivItemCallbacks.scrollToPosition.
 */
package app.div.layout;

public enum SnapMode {
    DEFAULT,
    CENTER;
}
