/*
 * Lays out up to four ModelActor cards in a row, 30 units apart, with the offsets added to the
 * pile's own getX and getY. Fewer cards are centered: one card sits at +48, two at +30 and +60,
 * three at +15, +45 and +75, and four at 0 through +90. Adding a card animates it toward a slot;
 * from the second card on, that move is followed by an action that lays out the row again.
 * Removing a card slides the rest into place at once. fadeOutAll replaces each card with an
 * overlaid copy that fades out.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.actors.ModelActor;
import game.client.cards.Card;
import game.client.chat.OverlayActor;

/**
 * Row of thrown cards on the board, holding at most four cards.
 */
public class CardPile extends Group {

    public CardPile() {
        super();
    }

    public void reset() {
        clear();
    }

    public void addCard(ModelActor card) {
        addCardAnimated(card, 0.3f);
    }

    /**
     * The card is resized before the capacity check, so a rejected fifth card still ends up 56 by
     * 68.
     */
    private void addCardAnimated(ModelActor card, float duration) {
        card.setSize(56, 68);
        // Rejects a fifth card with an IllegalStateException before it is added.
        if (getChildren().size >= 4) {
            throw new IllegalStateException("> 4 cards thrown");
        }
        addActor(card);

        // The count now includes the new card; cases 3 and 4 hand off to OffsetAction and
        // DelayedOffsetAction once the move finishes.
        switch (this.getChildren().size) {
            case 1:
                slideCards(duration);
                break;
            case 2:
                // The second card first travels to +66, then SlideCardsAction moves the two cards
                // to +30 and +60.
                card.addAction(
                    Actions.sequence(
                        Actions.moveTo(getX() + 36 + 30, getY(), duration),
                        new SlideCardsAction(this, duration)
                    )
                );
                break;

            case 3:
                // The third card moves to +90 before its follow-up action runs.
                card.addAction(
                    Actions.sequence(
                        Actions.moveTo(getX() + 30 * 3, getY(), duration),
                        new OffsetAction(this, duration)
                    )
                );
                break;

            case 4:
                // The fourth card moves to +105 before its follow-up action runs.
                card.addAction(
                    Actions.sequence(
                        Actions.moveTo(getX() + 15 + 30 * 3, getY(), duration),
                        new DelayedOffsetAction(this, duration)
                    )
                );
                break;

        }

    }

    public void addCardImmediately(ModelActor card) {
        // With a zero duration each move completes on its first act, but the layout still runs
        // through the same action sequence.
        addCardAnimated(card, 0);
    }

    /**
     * Package-private so SlideCardsAction can call it; a count outside one to four leaves the
     * cards where they are.
     */
    void slideCards(float duration) {
        switch (this.getChildren().size) {
            case 1:
                this.getChildren().get(0).addAction(Actions.moveTo(getX() + 48, getY(), duration));
                break;
            case 2:
                this.getChildren().get(0).addAction(Actions.moveTo(getX() + 30, getY(), duration));
                this.getChildren().get(1).addAction(Actions.moveTo(getX() + 60, getY(), duration));
                break;
            case 3:
                this.getChildren().get(0).addAction(Actions.moveTo(getX() + 15, getY(), duration));
                this.getChildren().get(1).addAction(Actions.moveTo(getX() + 15 + 30, getY(), duration));
                this.getChildren().get(2).addAction(Actions.moveTo(getX() + 15 + 30 * 2, getY(), duration));
                break;

            case 4:
                this.getChildren().get(0).addAction(Actions.moveTo(getX(), getY(), duration));
                this.getChildren().get(1).addAction(Actions.moveTo(getX() + 30, getY(), duration));
                this.getChildren().get(2).addAction(Actions.moveTo(getX() + 30 * 2, getY(), duration));
                this.getChildren().get(3).addAction(Actions.moveTo(getX() + 30 * 3, getY(), duration));
                break;

        }
    }

    /**
     * Reads the last child, so the pile must not be empty.
     */
    public Card getTopCardData() {
        return ((ModelActor) getChildren().get(getChildren().size - 1)).getModel();
    }

    /**
     * Places the top card at the position matching the pile root and the
     * current number of cards, and returns that position.
     */
    public Vector2 placeTopCard() {
        // Each offset equals the last slot that slideCards uses for the same count; for example,
        // three cards give +75. Any other count leaves x at 0. The card is placed without
        // animation.
        float x = 0;
        ModelActor top = (ModelActor) getChildren().get(getChildren().size - 1);
        switch (getChildren().size) {
            case 1:
                x = getX() + 48;
                break;

            case 2:
                x = getX() + 30 * 2;
                break;

            case 3:
                x = getX() + 15 +  30 * 2;
                break;

            case 4:
                x = getX() + 30 * 3;
                break;

        }
        top.setPosition(x, getY());
        return new Vector2(x, getY());
    }

    public void fadeOutAll(TextureRegion overlay) {
        for (Actor actor : getChildren()) {
            // Advancing by 999 seconds finishes any pending moves, so the overlay copies each
            // card's final position.
            actor.act(999);
            actor.setSize(56, 68);
            OverlayActor overlaid = new OverlayActor((ModelActor) actor, overlay);
            overlaid.setPosition(actor.getX(), actor.getY());
            overlaid.setSize(actor.getWidth(), actor.getHeight());
            // The z index is read before removal, because removing the actor drops it from the
            // child order.
            int zIndex = actor.getZIndex();
            // The overlay is added only if the removal succeeded; it is then put back at the old
            // depth and faded out over two seconds.
            if (actor.remove()) {
                addActor(overlaid);
                overlaid.addAction(Actions.fadeOut(2f));
                overlaid.setZIndex(zIndex);
            }
        }
    }

    /**
     * Matches by the model's equals and removes the first match. The remaining cards then slide
     * into place over 0.3 seconds. Returns the removed actor, or null if nothing matched.
     */
    public ModelActor removeCard(Card toRemove) {
        for (Actor actor : getChildren()) {
            ModelActor card = (ModelActor) actor;
            if (card.getModel().equals(toRemove)) {
                removeActor(card);
                slideCards(0.3f);
                return card;
            }
        }

        return null;
    }
}
