package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.client.actors.ModelActor;
import game.client.cards.Card;
import game.client.screen.state.ScreenSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Lays out rows of cards; older rows are swapped for overlays, and at most two rows stay on
 * screen, shifted up as a new row arrives.
 */
public class CardTray extends Group {

    /** Rows of cards, oldest first. */
    final List<Collection<ModelActor>> cardRows = new LinkedList<Collection<ModelActor>>();

    private final List<ModelActor> placedCards = new ArrayList<ModelActor>();

    /** Overlay shown in place of each card. */
    private final Map<ModelActor, ModelActor> overlays = new IdentityHashMap<ModelActor, ModelActor>();

    /** Cards of the current row. */
    final List<ModelActor> currentCards = new ArrayList<ModelActor>();

    /** Last rotation. */
    private int lastRotation;

    /** The metrics. */
    private final ScreenSize metrics;

    /** The overlay region. */
    private final TextureRegion region;

    /** Scaled width of the viewport / 2 */
    protected final int scaledCenterX, centerX;

    /** The starting X for rendering. */
    protected final int startX;

    /** The starting Y for rendering. */
    protected final int startY;

    /** Offset start positions. */
    protected final int startXOffset, startYOffset;

    /**
     * Constructor built with metrics and texture regions.
     *
     * @param metrics the metrics
     * @param cardBackdropRegion the card backdrop region
     * @param region the texture region for the card overlays
     */
    public CardTray(final ScreenSize metrics, final TextureRegion cardBackdropRegion,
            final TextureRegion region) {
        this.metrics = metrics;

        this.region = region;

        // Layout works in a virtual height of 480 units; width follows the aspect ratio, e.g. 1.5
        // gives 720 and scaledCenterX 360.
        float width = this.metrics.getAspectRatio() * 480;

        scaledCenterX = (int) ((width) / 2f);
        centerX = (int) ((480) / 2f);
        startX = (int) ((width - 150) / 2f);
        startY = ((480 - (100)) / 2) + 10;

        startXOffset = startX + 32;
        startYOffset = startY - 26;
    }

    /**
     * Add the cards.
     *
     * @param cards the list of cards
     */
    public void addCards(final Collection<ModelActor> cards) {
        // y starts at centerX, which is 240, half the virtual height, so the first row sits
        // vertically centered.
        int x, y = centerX;

        // get the last row of cards
        if (!cardRows.isEmpty()) {
            final Collection<ModelActor> lastRow = cardRows.get(cardRows.size() - 1);
        }

        // replace the cards of previous rows with overlays
        for (final Iterator<Collection<ModelActor>> i = cardRows.iterator(); i.hasNext();) {
            final Collection<ModelActor> row = i.next();

            for (final ModelActor c : row) {

                // Runs pending move and rotate actions to completion so the overlay copies the
                // card's final position and value.
                c.act(999);
                c.setSize(64, 78);

                final OverlayActor overlay = new OverlayActor(c, region);
                overlay.setPosition(c.getX(), c.getY());
                overlay.setSize(c.getWidth(), c.getHeight());
                overlay.setValue(c.getValue());

                // keep the current Z index
                final int cZIndex = c.getZIndex();

                placedCards.add(overlay);

                // The overlay is only added when the card was still in this group; placedCards
                // gets it either way.
                if (c.remove()) {
                    addActor(overlay);
                    overlays.put(c, overlay);

                    overlay.addAction(Actions.rotateBy(overlay.getValue()));
                    // Z index is set after addActor because the index is only meaningful once the
                    // overlay has a parent.
                    overlay.setZIndex(cZIndex);
                }
            }
        }

        // add the cards to the list
        cardRows.add(cards);

        // Centers the row loosely: each card shifts the start left by 9, e.g. 3 cards start 27
        // left of scaledCenterX.
        x = scaledCenterX - (cards.size() * 9);

        // drop the oldest row once there are three
        if (cardRows.size() > 2) {

            // remove the placed cards of the oldest row
            for (final ModelActor cardBackdrop : cardRows.get(0)) {
                final ModelActor overlay = overlays.remove(cardBackdrop);

                for (final ModelActor placedCard : placedCards) {
                    if (placedCard == cardBackdrop || placedCard == overlay) {
                        if (placedCard.remove()) {
                        }
                    }
                }
            }

            cardRows.remove(0);

            for (final ModelActor placedCard : placedCards) {
                placedCard.setY(placedCard.getY() + 40);
            }
        }

        {
            for (final ModelActor c : cards) {
                placedCards.add(c);
            }
        }

        if (currentCards.size() > 0) {
            // place the new row below the previous one
            if (cards.size() < 3 && cardRows.size() < 3) {
            }

            // A new row sits 40 below the first card of the previous row.
            y = ((int) (currentCards.get(0)).getY()) - 40;
        }

        currentCards.clear();

        // add the new set of cards
        int lastZRotation = 0;
        int offset = 0;

        for (final Iterator<ModelActor> i = cards.iterator(); i.hasNext();) {
            final ModelActor c = i.next();

            c.setSize(64, 78);
            addActor(c);

            currentCards.add(c);

            final Random r = new Random();

            // Each card tilts the same way as the previous one, 0 to 5 degrees, so a row leans
            // consistently; the first card takes -5 to 5.
            if (lastZRotation < 0) { // previous card turned negative
                lastRotation = randomInRange(-5, 0, r);
            } else if (lastZRotation > 0) { // previous card turned positive
                lastRotation = randomInRange(0, +5, r);
            } else { // first card or no turn
                lastRotation = randomInRange(-5, +5, r);
            }

            c.setValue(lastRotation);

            lastZRotation = lastRotation;

            // Cards are spaced 35 apart and slide into place over half a second.
            c.addAction(
                    Actions.parallel(Actions.moveTo((offset * 35) + x, y, 0.5f), Actions.rotateBy(lastRotation)));

            offset++;
        }
    }

    /**
     * Gets a random integer from a range.
     *
     * @param min minimum
     * @param max maximum, inclusive
     * @param rng the Random to use to retrieve the number
     * @return an int between min (inclusive) and max (inclusive)
     * @throws IllegalArgumentException if min > max
     */
    int randomInRange(final int min, final int max, final Random rng) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }

        // When max - min would overflow, nextInt cannot take the bound, so values are drawn from
        // the whole int range until one falls inside.
        if ((max - min >= 0) && (max - min != Integer.MAX_VALUE)) {
            return min + rng.nextInt((max - min) + 1);
        } else {
            // the range overflows an int, so draw until a value fits
            int result;
            do {
                result = rng.nextInt();
            } while (result < min || result > max);

            return result;
        }
    }

    /**
     * Returns the card models of the last row.
     *
     * @return the card models of the last row, or null if there is no row
     */
    public Set<Card> lastCardTypes() {
        // Returns null rather than an empty set when no row has been added.
        Set<Card> cards = null;

        if (!cardRows.isEmpty()) {
            final Collection<ModelActor> lastRow = cardRows.get(cardRows.size() - 1);

            cards = new HashSet<Card>(lastRow.size());

            for (final ModelActor modelActor : lastRow) {
                cards.add(modelActor.getModel());
            }
        }

        return cards;
    }

    /**
     * Removes all placed cards after a short delay.
     */
    public void fadeOutAll() {
        cardRows.clear();

        // Copies placedCards so the delayed removal works on a fixed snapshot; placedCards itself
        // is not cleared here.
        final List cardsToRemove = new ArrayList(placedCards);

        clearActions();
        addAction(
                Actions.delay(0.5f, Actions.run(new CardTrayClearer(this, cardsToRemove))));
    }

    public void dismiss() {

    }

    public void reset() {
        clear();

        cardRows.clear();
        currentCards.clear();

        placedCards.clear();
        overlays.clear();
    }

}
