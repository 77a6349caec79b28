/*
 * A scene2d action that calls slideCards on its CardPile with a fixed amount; returning true tells
 * the actor the action is done.
 */
package game.client.ui.action;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class DelayedOffsetAction extends RunnableAction {

    final CardPile owner;
    final float amount;

    DelayedOffsetAction(CardPile owner,  float amount) {


        this.owner = owner;
        this.amount = amount;

    }

    // Applies the offset once and finishes immediately.
    @Override
    public boolean act(float delta) {


        // delta is ignored.
        owner.slideCards(amount);

        return true;



    }
}
