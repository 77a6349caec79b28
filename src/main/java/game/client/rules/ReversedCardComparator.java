/*
 * Reverses CardType.NATURAL by swapping the arguments, replacing the rank-then-suit logic of the
 * CardComparator it extends.
 */
package game.client.rules;

import game.client.cards.Card;

final class ReversedCardComparator extends CardComparator {

	@Override
	public int compare(Object a, Object b) {
		return compareCards((Card) a, (Card) b);
	}

	@Override
	public int compareCards(Card a, Card b) {
		return CardType.NATURAL.compareCards(b, a);
	}

}
