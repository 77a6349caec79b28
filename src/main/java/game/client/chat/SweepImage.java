/*
 * Draws a texture as a clockwise clock-wipe. The visible part is a polygon that runs from the
 * center to the top middle, then counter-clockwise around the remaining corners, to the point
 * where a ray at the current angle meets the bounds. start arms a timer. act turns elapsed time
 * into a 0–100 percentage, setProgress rebuilds the vertex list from it, and draw hands the
 * polygon to a private PolygonSpriteBatch. The swept area grows clockwise from twelve o'clock, so
 * the drawn shape shrinks as the percentage rises.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

import java.util.List;

public class SweepImage extends Image {
    float[] vertices;
    Side side;
    float timeLeft;
    float duration;
    float progress = 0.1f;
    private boolean running = false;
    List<TextureRegion> regions;

    /**
     * A separate batch is needed because polygon regions draw through a PolygonSpriteBatch;
     * dispose must release it.
     */
    PolygonSpriteBatch batch;

    Vector2 center;
    Vector2 topCenter;
    Vector2 topLeft;
    Vector2 bottomLeft;
    Vector2 bottomRight;
    Vector2 topRight;
    Vector2 pivot;

    public SweepImage(List<TextureRegion> textures) {
        super(textures.get(0));
        this.regions = textures;
        this.batch = new PolygonSpriteBatch();
        // These reference points use the size taken from the first region during construction.
        this.center = new Vector2(getWidth() / 2, getHeight() / 2);
        this.topCenter = new Vector2(getWidth() / 2, getHeight());
        this.topLeft = new Vector2(0, getHeight());
        this.bottomLeft = new Vector2(0, 0);
        this.bottomRight = new Vector2(getWidth(), 0);
        this.topRight = new Vector2(getWidth(), getHeight());
        this.pivot = new Vector2(getWidth() / 2, getHeight() / 2);
        // Starts with the full shape in place, though nothing is drawn until start is called.
        this.setProgress(0);
    }

    // Finds where the ray from the center towards target leaves the image bounds and records the side hit.
    private Vector2 intersectEdge(Vector2 target) {
        Vector2 result = new Vector2();
        // Top and bottom are tested before the sides, so a ray through a corner counts as TOP or
        // BOTTOM.
        if (Intersector.intersectSegments(topLeft, topRight, center, target, result)) {
            side = Side.TOP;
        } else if (Intersector.intersectSegments(bottomLeft, bottomRight, center, target, result)) {
            side = Side.BOTTOM;
        } else if (Intersector.intersectSegments(topLeft, bottomLeft, center, target, result)) {
            side = Side.LEFT;
        } else if (Intersector.intersectSegments(topRight, bottomRight, center, target, result)) {
            side = Side.RIGHT;
        } else {
            // NONE with a null result makes setProgress clear the vertices, which turns drawing
            // off.
            side = Side.NONE;
            result = null;
        }
        return result;
    }

    public void setProgress(float percent) {
        // Zero percent points straight up, and the angle falls as the percentage rises: 25 gives 0
        // radians, a ray pointing right.
        float angle = toRadians(90) - toRadians(360 * percent / 100);
        // The ray length is the larger side, which exceeds half the diagonal, so for any non-zero
        // size the segment from the center leaves the box.
        float h = (getWidth() > getHeight()) ? getWidth() : getHeight();
        float y = (float) (h * Math.sin(angle));
        float x = (float) (h * Math.cos(angle));
        Vector2 target = new Vector2(x + center.x, y + center.y);

        Vector2 intersection = intersectEdge(target);

        if (side == Side.TOP) {
            // On the top edge, a point right of the middle means the sweep has barely begun, so
            // every corner stays. A point left of the middle means it is nearly done, and only a
            // sliver back to the top middle remains.
            if (intersection.x >= getWidth() / 2) {
                vertices = new float[]{
                        center.x, center.y,
                        topCenter.x, topCenter.y,
                        topLeft.x, topLeft.y,
                        bottomLeft.x, bottomLeft.y,
                        bottomRight.x, bottomRight.y,
                        topRight.x, topRight.y,
                        intersection.x, intersection.y
                };
            } else {
                vertices = new float[]{
                        center.x, center.y,
                        topCenter.x, topCenter.y,
                        intersection.x, intersection.y
                };
            }
        } else if (side == Side.BOTTOM) {
            // For a square, a bottom hit falls between 37.5 and 62.5 percent, so only the two left
            // corners remain.
            vertices = new float[]{
                    center.x, center.y,
                    topCenter.x, topCenter.y,
                    topLeft.x, topLeft.y,
                    bottomLeft.x, bottomLeft.y,
                    intersection.x, intersection.y
            };
        } else if (side == Side.LEFT) {
            vertices = new float[]{
                    center.x, center.y,
                    topCenter.x, topCenter.y,
                    topLeft.x, topLeft.y,
                    intersection.x, intersection.y
            };
        } else if (side == Side.RIGHT) {
            // At 25 percent this case keeps the top-left, bottom-left and bottom-right corners and
            // ends at the middle of the right edge.
            vertices = new float[]{
                    center.x, center.y,
                    topCenter.x, topCenter.y,
                    topLeft.x, topLeft.y,
                    bottomLeft.x, bottomLeft.y,
                    bottomRight.x, bottomRight.y,
                    intersection.x, intersection.y
            };
        } else {
            vertices = null;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn while stopped, and the base Image drawing is not invoked; only the
        // polygon appears.
        if (vertices != null && running == true) {
            this.batch.setProjectionMatrix(batch.getProjectionMatrix());
            this.batch.setTransformMatrix(batch.getTransformMatrix());
            this.batch.setColor(batch.getColor());
            // The stage batch's matrices and color are copied first so the polygon lines up. The
            // stage batch is then ended so only one batch is active, and begun again afterwards
            // for the actors drawn after this one.
            batch.end();
            this.drawPolygon(parentAlpha);
            batch.begin();
        }
    }

    public void drawPolygon(float parentAlpha) {
        try {
            EarClippingTriangulator triangulator = new EarClippingTriangulator();
            // The triangulation and region objects are rebuilt on each frame from the current
            // vertices.
            ShortArray triangles = triangulator.computeTriangles(vertices);
            TextureRegion txt = regions.get(0);
            // With several regions the texture follows progress: below 30 uses the first, below 70
            // the second, otherwise the third, so a list longer than one needs at least three
            // entries.
            if (regions.size() > 1) {
                if (progress < 30) {
                    txt = regions.get(0);
                } else if (progress < 70) {
                    txt = regions.get(1);
                } else {
                    txt = regions.get(2);
                }
            }

            PolygonRegion polyReg = new PolygonRegion(txt, vertices, triangles.toArray());

            PolygonSprite poly = new PolygonSprite(polyReg);
            // Size, origin, position, rotation and tint are copied from the actor so the sprite
            // follows its transform.
            poly.setSize(getWidth(), getHeight());
            poly.setOrigin(getOriginX(), getOriginY());
            poly.setPosition(getX(), getY());
            poly.setRotation(getRotation());
            poly.setColor(getColor());

            this.batch.begin();
            poly.draw(this.batch, parentAlpha);
            this.batch.end();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void start(long timeout) {
        running = true;
        // Duration gets the same extra second as timeLeft, so start(9) sweeps over ten seconds.
        this.timeLeft = timeout + 1;
        this.duration = timeout + 1;
        this.progress = 0;
        this.setProgress(progress);
    }

    @Override
    public void act(float delta) {
        if (running == true) {
            timeLeft -= delta;
            if (timeLeft < 0) {
                timeLeft = 0;
            }

            // With duration 10 and 2.5 seconds elapsed, timeLeft is 7.5 and progress is 25.
            // Progress reaches exactly 100 only once timeLeft is clamped to zero, which ends the
            // run.
            progress = 100 - 100 * this.timeLeft / duration;
            setProgress(progress);
            if (progress == 100) {
                running = false;
            }
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public void stop() {
        running = false;
        // Hides the sweep at once; the progress field itself keeps its last value.
        this.setProgress(100);
    }

    public void dispose() {
        batch.dispose();
    }

    float toRadians(float deg) {
        // The factor is pi divided by 180.
        return 0.017453292f * deg;
    }
}
