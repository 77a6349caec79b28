/*
 * A scene2d action that slides the owning CardPile's cards by a fixed amount; act returns true, so
 * it ends after one frame.
 */
package game.client.ui.action;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class OffsetAction extends RunnableAction {
    final CardPile owner;
    final float amount;


    OffsetAction(CardPile owner, float amount) {


        this.owner = owner;
        this.amount = amount;

    }

    // Applies the offset once and finishes immediately.
    @Override
    public boolean act(float delta) {


        owner.slideCards(amount);

        return true;



    }

}
