/*
 * Ten clock-position constants in declared order, skipping 5 and 7.
 */
package game.client.clock;

public enum ClockType {
    Clock_12,
    Clock_1,
    Clock_2,
    Clock_3,
    Clock_4,
    Clock_6,
    Clock_8,
    Clock_9,
    Clock_10,
    Clock_11
}
