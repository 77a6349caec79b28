/*
 * Checks where a card actor from CardActorFactory draws its mark region: markX renders the card
 * into a proxy Batch that records the x of each draw of that region, and the test compares it
 * before and after setValue(1).
 */
package game.client.actors;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.cards.Card;
import game.client.ui.action.CardActorFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A marked meld card draws its mark on the side chosen by the value set on it.
 */
public class ModelActorTest {

    @Test
    public void valueSetOnAMarkedCardMovesItsMark() {
        TextureRegion mark = new TextureRegion();
        // A TileActorFactory stub: every card gets a TileActor with a blank region and no blank
        // actor is offered; mark is the first region in the factory's second list.
        CardActorFactory factory = new CardActorFactory(new TileActorFactory() {
            @Override
            public ModelActor createActor(Card model) {
                return new TileActor(model, new TextureRegion());
            }

            @Override
            public Actor createBlankActor() {
                return null;
            }
        }, Arrays.asList(new TextureRegion()), Arrays.asList(mark, new TextureRegion()));
        ModelActor card = factory.createFirstBack(Card.ALL_CARDS[0]);

        // The mark is expected at 44 before any value is set and at 35 after setValue(1); each
        // read renders the card once more.
        assertEquals(44f, markX(card, mark), 0.001f);
        card.setValue(1);
        assertEquals(35f, markX(card, mark), 0.001f);
    }

    private static float markX(ModelActor card, TextureRegion mark) {
        List<Float> xs = new ArrayList<>();
        Matrix4 transform = new Matrix4();
        // Handles every Batch call: getters returning Matrix4 get the one transform, those
        // returning Color get a fresh white, and every other call gets null. A Batch method with a
        // primitive return would therefore throw NullPointerException from the proxy.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("draw") && args.length == 5 && args[0] == mark) {
                        xs.add((Float) args[1]);
                    }
                    if (method.getReturnType() == Matrix4.class) return transform;
                    if (method.getReturnType() == Color.class) return new Color(Color.WHITE);
                    return null;
                });
        card.draw(batch, 1f);
        // Exactly one draw of mark per render, or the test fails here.
        assertEquals(1, xs.size());
        return xs.get(0);
    }
}
