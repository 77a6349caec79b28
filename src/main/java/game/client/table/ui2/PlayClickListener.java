/*
 * On click, gathers the cards raised to y 15 in the hand's card group and throws them, after
 * checking they form a recognised CardType and, when a previous play exists, that discardPile
 * ranks them above it. Invalid plays show a toast and send nothing; with neither pending flag set,
 * a toast is shown instead.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.ui.dialog.MessageToast;
import game.client.rules.CardType;
import game.client.rules.Hand;
import game.client.chat.CardTray;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class PlayClickListener extends ClickListener {

	final HandPanel table;

	final CardTray selection;

	final MessageToast notifier;

	PlayClickListener(HandPanel table, MessageToast notifier, CardTray selection) {
		this.table = table;
		this.notifier = notifier;
		this.selection = selection;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (table.hasPendingAction() || table.hasPending) {
			List<Card> playedCards = new ArrayList<>();
			for (Actor actor : table.cardGroup.getChildren()) {
				ModelActor cardActor = (ModelActor) actor;
				// Raised cards are the selected ones
				if (cardActor.getY() == 15.0f) {
					// The match is exact against the 15 that CardSelectListener sets; any other y
					// leaves the card out.
					playedCards.add(cardActor.getModel());
				}
			}
			if (CardType.classify(playedCards) == CardType.UNCATEGORIZED) {
				notifier.showFor("Bài không hợp lệ", 2);
				return;
			}
			Set types = selection.lastCardTypes();
			if (types != null) {
				Hand current = new Hand(playedCards);
				Hand last = new Hand(new ArrayList<>(types));
				// The new hand must compare strictly above the last one; zero or a negative result
				// rejects it.
				int code = table.discardPile.compareHands(current, last);
				if (code <= 0) {
					notifier.showFor("Bài không hợp lệ", 2);
					return;
				}
				table.tableContext.throwCards(playedCards);
			} else {
				table.tableContext.throwCards(playedCards);
			}
			table.turnMarker.setVisible(false);
		} else {
			if (!table.selectedCards.isEmpty()) {
				notifier.showFor("Mời bạn chọn quân bài", 2);
			} else {
				notifier.showFor("Không phải lượt của bạn", 2);
			}
		}
	}
}
