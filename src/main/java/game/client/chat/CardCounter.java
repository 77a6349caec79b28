package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import game.client.assets.TaiXiuTextures;

/**
 * CardCounter.
 *
 */
public class CardCounter extends Group {

    /** Number of cards. */
    private int numOfCard;


    /**
     * Point cards start from before moving to x,y.
     */
    private float anchorX;

    private float anchorY;

    /** X position. */
    private float x;

    /** Y position. */
    private float y;

    /** Card slot. */
    final Group cardGroup;

    /** Flag to send card to back on add. */
    private boolean sendToBackOnAdd;

    /** The table. */
    final Table countBadge;

    /** The card image. */
    private final Image cardImage;

    /** Image and card slot width. */
    private final int cardWidth = 43;

    /** Image and card slot height. */
    private final int cardHeight = 57;

    /** Slot capacity. */
    private final int cardCapacity;

    /** The label. */
    private final Label countLabel;

    /**
     * Constructor.
     *
     * @param cardCapacity Card capacity.
     * @param cardImageRegion The card image region.
     * @param labelStyle The label style.
     */
    public CardCounter(final int cardCapacity, final TextureRegion cardImageRegion,
            final LabelStyle labelStyle) {

        this.cardCapacity = cardCapacity;

        countLabel = new Label("", labelStyle);
        countLabel.setVisible(true);

        cardImage = new Image(cardImageRegion);

        cardImage.setSize(cardWidth, cardHeight);

        cardGroup = new Group();

        // x and y are still 0 here; setCoordinates sets the real target later.
        setPosition(x, y);

        addActor(cardGroup);

        //count badge
        countBadge = new Table();
        countBadge.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().numberBackground));
        countBadge.add(countLabel).expand().center().padTop(-2);

        countBadge.setVisible(false);
    }

    /**
     * Shows the card count.
     *
     * @param numOfCards Number of cards.
     * @param delay Delay factor before showing the badge.
     */
    public void showCount(final int numOfCards, final float delay) {
        this.numOfCard = numOfCards;

        // Counts over 13 update neither the label nor the badge, but still make the counter
        // visible.
        if (numOfCards <= 13)
        {
            refreshLabel();
            cardGroup.addAction(
                    Actions.delay(0.3f * delay, Actions.run(new CardCounterShowTask(this))));
        }

        setVisible(true);
    }

    /**
     * Shows card counter instantly.
     *
     * @param numOfCards The number of cards to show.
     */
    public void showCountInstant(final int numOfCards) {
        showCount(numOfCards, 0);
    }

    /**
     * Removes cards.
     *
     * @param nCards The number of cards to remove.
     */
    public void removeCards(final int nCards) {
        // Subtracts first and then throws, so a failing call leaves numOfCard negative.
        this.numOfCard -= nCards;

        if (this.numOfCard < 0) {
            throw new IllegalStateException("numOfCard < 0");
        }

        refreshLabel();

        switch (this.numOfCard) {
            case 0:
                clearCards();
                break;
        }
    }

    /**
     * Places a card and shows the given count; a count of 0 hides the counter.
     *
     * @param card The card to place.
     * @param cntToAdd The count to show.
     */
    public void addCardAt(final Actor card, final int cntToAdd) {
        placeCard(card, 0f);

        // reset the current count.
        if (cntToAdd > 13) {
            showCountInstant(cntToAdd);

        } else if (cntToAdd != 0) {
            countBadge.setVisible(true);

            showCountInstant(cardCapacity);
            removeCards(cardCapacity - cntToAdd);

        } else {
            setVisible(false);
        }
    }

    /**
     * Set the count of this counter.
     *
     * @param cnt The counter.
     */
    public void resetCount(final int cnt) {
        if (cnt != 0) {
            this.numOfCard = cnt;

            cardGroup.addActor(countBadge);
            countBadge.setVisible(true);
            refreshLabel();
        }
    }

    /**
     * Adds a card.
     *
     * @param card The card to add.
     */
    public void addCard(final Actor card) {
        placeCard(card, 0.35f);
    }

    /**
     * Places card with a duration.
     *
     * @param card The card.
     * @param duration The duration.
     */
    private void placeCard(final Actor card, final float duration) {
        // start at the anchor position
        card.setPosition(anchorX, anchorY);
        card.setSize(cardWidth, cardHeight);

        cardGroup.addActor(card);

        if (sendToBackOnAdd) {
            card.toBack();
        }

        // move to the counter position
        card.addAction(Actions.delay((0.05f * (cardGroup.getChildren().size - 1)),
                Actions.parallel(Actions.moveTo(x, y, duration),
                        Actions.sizeTo(cardWidth, cardHeight, duration))));
    }

    /**
     * Clears all cards of this drawable.
     */
    public void clearCards() {
        cardGroup.clear();
    }

    /**
     * Reloads the label.
     */
    private void refreshLabel() {
        countLabel.setText(String.valueOf(numOfCard));
        countLabel.setSize(countLabel.getPrefWidth(), countLabel.getPrefHeight());

        countBadge.setSize(26, 26);
        // Both branches use the same offset, so the badge position does not depend on digit count.
        if (numOfCard > 9)
            countBadge.setPosition(x + 8, y + 16);
        else
            countBadge.setPosition(x + 8, y + 16);
        countBadge.setVisible(true);
    }

    /**
     * Set the animation anchor point where cards start.
     *
     * @param x X post.
     * @param y Y pos.
     */
    public void setAnchor(final float x, final float y) {
        anchorX = x;
        anchorY = y;
    }

    /**
     * Set the destination coordinates.
     *
     * @param x X point.
     * @param y Y point.
     */
    public void setCoordinates(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @see com.badlogic.gdx.scenes.scene2d.Actor#getX()
     */
    @Override
    public float getX() {
        return x;
    }

    /**
     * @see com.badlogic.gdx.scenes.scene2d.Actor#getY()
     */
    @Override
    public float getY() {
        return y;
    }
}
