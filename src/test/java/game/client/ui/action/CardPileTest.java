/*
 * Checks how a CardPile places thrown TileActors: three cards come to rest at x 15, 45 and 75, and
 * a fourth moves them all to 0, 30, 60 and 90. Both rows keep the same midpoint, since 15 + 75 and
 * 0 + 90 each come to 90 plus one card width.
 */
package game.client.ui.action;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.actors.TileActor;
import game.client.cards.Card;

import org.junit.Test;

/**
 * Thrown cards on the Phom board: each new card slides the pile into the slots for its count.
 */
public class CardPileTest {

    @Test
    public void thrownCardsSlideIntoTheSlotsForTheirCount() {
        CardPile pile = new CardPile();
        for (int i = 0; i < 3; i++) {
            pile.addCard(new TileActor(Card.ALL_CARDS[i], new TextureRegion()));
            // Each add is settled before the next one, so the positions checked are resting ones
            // and not points partway through a slide.
            settle(pile);
        }
        assertXs(pile, 15, 45, 75);

        pile.addCard(new TileActor(Card.ALL_CARDS[3], new TextureRegion()));
        settle(pile);
        assertXs(pile, 0, 30, 60, 90);
    }

    private static void settle(CardPile pile) {
        // Five steps of one second each are assumed to be enough for any slide to end. A longer
        // move would leave a card partway and fail the x checks.
        for (int i = 0; i < 5; i++) {
            pile.act(1f);
        }
    }

    private static void assertXs(CardPile pile, float... xs) {
        // Children are checked in throw order, with child i against xs[i]. The size check comes
        // first so that a dropped or doubled card fails here.
        assertEquals(xs.length, pile.getChildren().size);
        for (int i = 0; i < xs.length; i++) {
            Actor card = pile.getChildren().get(i);
            assertEquals("card " + i, xs[i], card.getX(), 0.001f);
        }
    }
}
