/*
 * Declares the two card colors as bare constants, with no fields or methods.
 */
package game.client.cards;

public enum CardColor {
	RED,
	BLACK
}
