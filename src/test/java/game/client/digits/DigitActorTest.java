/*
 * Checks that Countdown turns its remaining seconds into digit images drawn through a Batch, using
 * the regions held in the xIcons list of LobbyTextures. A reflection Proxy stands in for Batch and
 * records only the five-argument draw calls that take a TextureRegion. Every other call gets a
 * default answer, so no GL context is needed.
 */
package game.client.digits;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.assets.LobbyTextures;
import game.client.bet.Countdown;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The Tai Xiu countdown draws its whole seconds with the digit regions of LobbyTextures.
 */
public class DigitActorTest {

    @Test
    public void countdownDrawsEachDigitWithItsRegion() {
        List<TextureRegion> digits = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digits.add(new TextureRegion());
        }
        // Ten distinct regions are put into the shared singleton, and the assertions compare by
        // position. The region at index i must therefore stand for digit i.
        LobbyTextures.getInstance().xIcons = digits;
        Countdown countdown = new Countdown(null);

        List<Object[]> drawn = new ArrayList<>();
        countdown.draw(recordingBatch(drawn), 1f);
        // 15 at start: "1" in the third slot, "5" in the fourth, 30 wide each.
        assertEquals(2, drawn.size());
        assertEquals(digits.get(1), drawn.get(0)[0]);
        assertEquals(60f, (Float) drawn.get(0)[1], 0.001f);
        assertEquals(digits.get(5), drawn.get(1)[0]);
        assertEquals(90f, (Float) drawn.get(1)[1], 0.001f);

        // A duration of 10 minus 2.5 elapsed leaves 7.5, which is drawn as the single digit 8. The
        // value is rounded up, and no slot is drawn for a leading zero.
        countdown.setDuration(10f);
        countdown.act(2.5f);
        drawn.clear();
        countdown.draw(recordingBatch(drawn), 1f);
        assertEquals(1, drawn.size());
        assertEquals(digits.get(8), drawn.get(0)[0]);
    }

    /** Records draw(region, x, y, width, height) calls as {region, x}. */
    static Batch recordingBatch(List<Object[]> drawn) {
        Matrix4 transform = new Matrix4();
        return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class},
                (proxy, method, args) -> {
                    // args[1] is the x position, which is how each digit's slot is checked.
                    if (method.getName().equals("draw") && args.length == 5 && args[0] instanceof TextureRegion) {
                        drawn.add(new Object[]{args[0], args[1]});
                    }
                    // A proxied method with a primitive return type must not get null back,
                    // because unboxing null would throw NullPointerException. The transform and
                    // color calls get real objects for the same reason.
                    if (method.getReturnType() == Matrix4.class) return transform;
                    if (method.getReturnType() == Color.class) return new Color(Color.WHITE);
                    if (method.getReturnType() == boolean.class) return false;
                    if (method.getReturnType() == float.class) return 0f;
                    if (method.getReturnType() == int.class) return 0;
                    return null;
                });
    }
}
