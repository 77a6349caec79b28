/*
 * Fixed set of five table sides: MAIN plus TOP, BOTTOM, LEFT and RIGHT.
 */
package game.client.room.state2;

public enum Side {
    MAIN,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
