/*
 * Click handler attached to each card actor of a ReportPanel that toggles the card in the panel's
 * selection and raises or lowers it. While the panel has a pending turn and suggestions are
 * allowed, clicking an unselected card asks CombinationFinder for the best combination that
 * includes it. That combination replaces the selection and the turn buttons and hint are shown.
 * Afterwards the submit button is enabled only when something is selected.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.m.combo.CombinationFinder;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CardSelectListener extends ClickListener {
    final ReportPanel panel;

    CardSelectListener(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        // The cast holds because ReportPanel.addCards attaches this listener only to ModelActor
        // cards.
        final ModelActor modelActor = (ModelActor)inputEvent.getTarget();
        // A selected card is lowered back to the row at y 0 and dropped from the selection.
        if (this.panel.selectedCards.contains(modelActor)) {
            modelActor.setY(0.0f);
            this.panel.selectedCards.remove(modelActor);
        }
        else {
            final List<Card> list = new ArrayList<Card>();
            list.add(modelActor.getModel());
            // Suggestions need a pending turn (a non-null report payload) and noCombination still
            // false. onAction sets noCombination when the finder found nothing for the turn.
            if (this.panel.hasPending() && !this.panel.noCombination) {
                // When the tray reports no last cards, the finder is skipped and only the clicked
                // card becomes selected.
                if (this.panel.cardSource.lastCardTypes() != null) {
                    final List<Card> bestCombination = CombinationFinder.findBestCombination(new ArrayList<>(this.panel.cardByItem.keySet()), new ArrayList<>(this.panel.cardSource.lastCardTypes()), list);
                    if (bestCombination != null && bestCombination.size() > 0) {
                        // Replace the current selection with the suggested combination
                        final Iterator<ModelActor> iterator = this.panel.selectedCards.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().setY(0.0f);
                        }
                        this.panel.selectedCards.clear();
                        for (final Card card : bestCombination) {
                            final ModelActor modelActor2 = this.panel.cardByItem.get(card);
                            modelActor2.setY(15.0f);
                            this.panel.selectedCards.add(modelActor2);
                        }
                    }
                }
                this.panel.backButton.setDisabled(false);
                this.panel.hintImage.setPosition(this.panel.panelWidth - 253.0f, 150.0f);
                this.panel.hintImage.setVisible(true);
                this.panel.backButton.setDisabled(false);
            }
            // The clicked card is always raised and added last, so it stays selected even if the
            // suggestion left it out. Because the selection is a Set, adding it again changes
            // nothing.
            modelActor.setY(15.0f);
            this.panel.selectedCards.add(modelActor);
        }
        // An empty selection during a turn also disables the back button and hides the hint.
        if (!this.panel.selectedCards.isEmpty()) {
            this.panel.submitButton.setDisabled(false);
        }
        else {
            this.panel.submitButton.setDisabled(true);
            this.panel.submitButton.setDisabled(true);
            if (this.panel.hasPending()) {
                this.panel.backButton.setDisabled(true);
                this.panel.hintImage.setVisible(false);
            }
        }
    }
}
