package game.client.chat;

/**
 * The anchor positions.
 *
 */
public enum Anchor {
    /** Top left. */
    TOP_LEFT,
    /** Top Center. */
    TOP_CENTER,
    /** Top right. */
    TOP_RIGHT,
    /** Center left. */
    CENTER_LEFT,
    /** Center right. */
    CENTER_RIGHT,
    /** Bottom left. */
    BOTTOM_LEFT,
    /** Bottom center. */
    BOTTOM_CENTER,
    /** Bottom right. */
    BOTTOM_RIGHT
}
