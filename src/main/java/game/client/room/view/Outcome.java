/*
 * Three result values, each built with a fixed integer code of 1, 2 or 3.
 */
package game.client.room.view;

public enum Outcome {
    HOA(1),
    THANG(2),
    THUA(3);

    private int code;

    private Outcome(int code) {
        this.code = code;
    }
}
