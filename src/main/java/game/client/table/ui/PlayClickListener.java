package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.cards.Card;
import game.client.m.combo.Combination;
import game.client.m.combo.CombinationType;
import game.client.actors.ModelActor;
import game.client.ui.dialog.MessageToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class PlayClickListener extends ClickListener{
	final ReportPanel table;
	final MessageToast toast;

	PlayClickListener(ReportPanel t, MessageToast messageToast) {
		this.table = t;
		toast = messageToast;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Plays only while an action is pending and something is selected; otherwise the click
		// does nothing.
		if (table.hasPending() && !table.selectedCards.isEmpty()) {
			List<Card> cards = new ArrayList<>();
			// raised cards (y == 15) are the ones chosen to play
			for (Actor ma : table.cardLayer.getChildren()) {
				ModelActor card = (ModelActor) ma;
				// Exact float match on 15: a card still animating toward the raised position is
				// not counted.
				if(card.getY() == 15) {
					cards.add(card.getModel());
				}
			}
			// A null detect result means the raised cards form no valid combination.
			if(CombinationType.toCombination(cards) != null) {
				Set<Card> lastCards = table.cardSource.lastCardTypes();
				// A null set means nothing is on the table to beat, so any valid combination may
				// be played.
				if (lastCards != null) {
					Combination playedCombo = CombinationType.toCombination(cards);
					Combination selectedCombo = CombinationType.toCombination(lastCards);
					int n = table.selectionStats.compare(playedCombo, selectedCombo);
					// Must strictly beat the table combination; a tie is rejected like a loss, and
					// the hint stays.
					if (n > 0) {
						table.commands.throwCards(cards);
					} else {
						toast.showFor("Bài đánh không hợp lệ", 2f);
						return;
					}
				} else {
					table.commands.throwCards(cards);
				}
				// The hint goes only after a play was sent; invalid attempts keep it so the player
				// can retry.
				table.hintImage.setVisible(false);
			}else {
				toast.showFor("Bài đánh không hợp lệ", 2f);
			}
		}
	}
}
