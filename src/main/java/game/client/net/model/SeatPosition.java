/*
 * Lists five seat positions: MAIN plus four directional ones.
 */
package game.client.net.model;

public enum SeatPosition {
	MAIN, TOP, BOTTOM, LEFT, RIGHT;
}
