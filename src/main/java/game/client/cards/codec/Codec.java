package game.client.cards.codec;

import game.client.cards.Card;
import java.util.Collection;

/**
 * Converts card collections to and from one encoded form T; decode should return the cards encode
 * was given.
 */
public interface Codec<T> {
	T encode(Collection<Card> cards);
	Collection<Card> decode(T blob);
}
