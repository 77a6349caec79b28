/*
 * Edge of the image that a sweep ray crosses, or NONE.
 */
package game.client.chat;

public enum Side {
    NONE,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
