/*
 * Names eight clock-face positions, listed clockwise from 12 round to 10.
 */
package game.client.bacay.clock;

/**
 * Position of clock
 */
public enum ClockPosition {
    Clock_12,
    Clock_2,
    Clock_3,
    Clock_4,
    Clock_6,
    Clock_8,
    Clock_9,
    Clock_10
}
