/*
 * Toggles a hand card's selection on click, marking selected cards by raising them to y 15, the
 * height PlayClickListener reads when it collects the play. When a previous play must be answered
 * and no pass is pending, HandSearch may replace the selection with a response built from the
 * whole hand. The sort and pass buttons and the turn marker are then enabled, disabled, shown or
 * hidden to match.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.rules.HandSearch;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.List;

class CardSelectListener extends ClickListener{

	final HandPanel table;

	CardSelectListener(HandPanel table){
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Assumes the event target is a card actor; any other target throws ClassCastException.
		ModelActor actor = (ModelActor) event.getTarget();
		if (table.selectedCards.contains(actor)) {
			//Si ya existia=> desseleccionar
			actor.setY(0);
			table.selectedCards.remove(actor);
		} else {
			// Only the clicked card goes to HandSearch as the requested list.
			List<Card> requested = new ArrayList<>();
			requested.add(actor.getModel());
			actor.setY(15);
			table.selectedCards.add(actor);
			//en caso haya una jugada previa que hay que seguir, completarlo con las cartas mas convenientes
			if (table.hasPendingAction() && !table.passPending) {
				if (table.sideBar.lastCardTypes() != null) {
					List<Card> assist = HandSearch.findBestResponse(new ArrayList<>(table.cardActors.keySet()),
							new ArrayList<>(table.sideBar.lastCardTypes()), requested);
					// A null or empty result keeps just the clicked card selected; otherwise every
					// raised card drops back to y 0 and the result's cards are raised instead.
					if (assist != null && assist.size() > 0) {
						for (Object selected : table.selectedCards) {
							((ModelActor) selected).setY(0);
						}
						table.selectedCards.clear();
						for (Card c : assist) {
							actor = table.cardActors.get(c);
							actor.setY(15);
							table.selectedCards.add(actor);
						}
					}
				}
				table.passButton.setDisabled(false);
				table.turnMarker.setPosition(table.handWidth - 260, 140);
				table.turnMarker.setVisible(true);
				table.passButton.setDisabled(false);
			}
		}
		if (!table.selectedCards.isEmpty()) {
			//Si hay cartas seleccionadas => boton Ordenar activado
			table.sortButton.setDisabled(false);
		} else {
			//Si no, desactivado
			table.sortButton.setDisabled(true);
			if (table.hasPendingAction() && !table.passPending) {
				//y si existen acciones previas por completar
				table.passButton.setDisabled(true);
				table.turnMarker.setVisible(false);
			}
		}
	}
}
