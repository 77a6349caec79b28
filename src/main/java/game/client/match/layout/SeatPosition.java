/*
 * The screen positions where a seat can be placed around the table: the main one and four sides.
 */
package game.client.match.layout;

public enum SeatPosition {
	MAIN,
	TOP,
	BOTTOM,
	LEFT,
	RIGHT
}
