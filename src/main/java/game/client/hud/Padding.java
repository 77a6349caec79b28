/*
 * Immutable set of four padding amounts, fixed at construction; the constructor takes them in the
 * same top, left, bottom, right order as the fields.
 */
package game.client.hud;

/**
 * Space around a dialog part, in the order of libGDX's Table.pad: top, left, bottom, right.
 */
public class Padding {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public Padding(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
