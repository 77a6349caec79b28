package game.client.rules;

import game.client.cards.Card;

import java.util.Comparator;

class PriorityComparator implements Comparator {

	final PriorityRule priorityRule;

	PriorityComparator(PriorityRule priorityRule) {
		this.priorityRule = priorityRule;
	}

	public int compare(Object a, Object b) {
		return comparePriority((Card) a, (Card) b);
	}

	/**
	 * A priority card sorts first; if both or neither are priority, natural order decides.
	 */
	public int comparePriority(Card a, Card b) {
		return priorityRule.isPriority(a) && !priorityRule.isPriority(b) ? -1
				: priorityRule.isPriority(b) && !priorityRule.isPriority(a) ? 1 : CardType.NATURAL
						.compareCards(a, b);
	}

}
