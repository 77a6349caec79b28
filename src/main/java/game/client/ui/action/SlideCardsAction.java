/*
 * Action that calls slideCards on its pile with the stored duration and finishes on its first act;
 * CardPile uses it after a card's move.
 */
package game.client.ui.action;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SlideCardsAction extends RunnableAction {
    final CardPile pile;
    final float duration;

    SlideCardsAction(CardPile pile, float duration) {
        this.pile = pile;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        pile.slideCards(duration);
        return true;
    }
}
