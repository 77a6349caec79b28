/*
 * Five named clock choices, plain constants with no attached values.
 */
package game.client.model.info;

public enum TurnTimer {

	Clock_2,

	Clock_3,

	Clock_6,

	Clock_9,

	Clock_10
}
