/*
 * Turns a card collection into one form T and back into a list.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.util.Collection;
import java.util.List;

public interface Codec<T> {
	T encode(Collection<Card> cards);
	List<Card> decode(T blob);
}
