/*
 * Lays out the player's three cards in a row. dealThree animates the first card into place and
 * chains tasks that place the second and third, turns off touch on the DealPanel listener and
 * attaches a click listener to each card. setCards places the pending actors at fixed offsets, and
 * clearCards empties the row and turns touch back on. setListener must be called before dealThree
 * or clearCards, which both use the listener.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.bacay.control.GameController;
import game.client.board.hud.DealPanel;
import game.client.cards.Card;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * User's cards
 */
public class BacayCardRow extends CardRowGroup {

    /**
     * Zeroed by clearCards; addCard shows the left table and turns touch back on only when it
     * equals three.
     */
    int count = 0;

    /**
     * Actors waiting to be laid out: addCard appends, setCards lays them all out, clearCards
     * empties the list.
     */
    List<ModelActor> pending = new ArrayList<ModelActor>();

    final GameController gameState;
    TileActorFactory cardLayer;
    List<Card> cards2;

    int cardWidth2;
    int cardHeight2;


   private DealPanel listener;


    public BacayCardRow(TileActorFactory cardLayer, GameController gameState, Label.LabelStyle labelStyle, Drawable drawable) {
        super(labelStyle, drawable);
        this.gameState = gameState;

        this.cardLayer = cardLayer;

        // Fixed card size applied to every card actor in dealThree and setCards.
        cardWidth2 = 61;
        cardHeight2 = 74;

    }

    public void setListener(DealPanel listener) {
        this.listener = listener;
    }

    @Override
    public void dealThree(Actor card1, Actor card2, Actor card3) {
        // Removes the previous children before the new deal.
        clear();

        // Built back to front because card2's task is handed card3's action; only card1 gets an
        // action directly, a 0.2-second move to the row's position, then placing card1, then
        // card2's task.
        RunnableAction ra3 = Actions.run(new CardSlideTask(this, card3));
        RunnableAction ra2 = Actions.run(new CardSlideWithActionTask(this, card2, ra3));

        SequenceAction allActions = Actions.sequence(
                Actions.moveTo(this.getX(), this.getY(), 0.2f),
                Actions.run(new CardPlaceTask(this, card1)), ra2);

        card1.addAction(allActions);

        card1.setSize(cardWidth2, cardHeight2);
        card2.setSize(cardWidth2, cardHeight2);
        card3.setSize(cardWidth2, cardHeight2);

        // Touch on the deal panel stays off until clearCards, or addCard with count at three,
        // turns it back on.
        listener.disableTouch();
        addCardClickListener(card1);
        addCardClickListener(card2);
        addCardClickListener(card3);
    }

    private void addCardClickListener(Actor card) {

        card.addListener(new SlotClickListener(this, card));

    }

    @Override
    public void addCard(ModelActor card) {
        pending.add(card);
        if(count == 3){
            listener.clearLeftTable();
            listener.enableTouch();
        }
    }

    @Override
    public void setCards(List<ModelActor> cards) {
        clear();
        clearActions();
        nextSlot=0;
        // A list of exactly three replaces the pending actors; any other size is appended to what
        // is already pending.
        if(cards.size()==3){
            pending.clear();
        }
        pending.addAll(cards);

        for (ModelActor card : pending) {

            card.setSize(cardWidth2, cardHeight2);
            // Each branch below sets the final spot 12 pixels below the row at x-14, x+34 or x+82.
            // With the row at (100, 50) the cards land at x 86, 134 and 182, y 38; the 48-pixel
            // steps make the 61-wide cards overlap by 13.
            card.setPosition(getX(), getY()-6);
          if(nextSlot==0){
              card.setPosition(getX()-14, getY()-12);
          }
            else if(nextSlot==1){
                card.setPosition(getX()+34, getY()-12);
            }
            else{
                card.setPosition(getX()+82, getY()-12);
            }
            addActor(card);
            nextSlot++;
        }
    }

    /**
     * Stores the Card models only; the card actors are left unchanged.
     */
    public void setCards2(List<Card> cards) {
        this.cards2 = cards;
    }


    @Override
    public void clearCards() {
        // Besides emptying the row, turns touch back on and zeroes count so the next deal starts
        // fresh.
        pending.clear();
        listener.enableTouch();
        clear();
        count = 0;
    }

}
