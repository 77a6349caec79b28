/*
 * Builds a HandEvaluator from rank and suit comparators and checks the HandType it gives for
 * three-card hands, including where an ace may sit in a run.
 */
package game.client.table.score;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;

import game.client.cards.Card;

import java.util.Arrays;

import org.junit.Test;

/**
 * Lieng: the hand class a seat shows on reveal, strongest first.
 */
public class LiengHandEvaluatorTest {

	private static HandType evaluate(Card... cards) {
		// A new evaluator is built for every hand, so no state carries over between the asserted
		// hands.
		HandEvaluator evaluator = new HandEvaluator(new CardComparator(new RankComparator(), new SuitComparator()));
		return evaluator.evaluate(Arrays.asList(cards)).getType();
	}

	@Test
	public void ranksTripleRunFaceCardsAndPoints() {
		assertEquals(HandType.Sap, evaluate(SEVEN_OF_SPADES, SEVEN_OF_HEARTS, SEVEN_OF_DIAMONDS));
		assertEquals(HandType.Lieng, evaluate(JACK_OF_SPADES, KING_OF_HEARTS, QUEEN_OF_DIAMONDS));
		assertEquals(HandType.Anh, evaluate(JACK_OF_SPADES, JACK_OF_HEARTS, QUEEN_OF_DIAMONDS));
		assertEquals(HandType.Diem, evaluate(NINE_OF_SPADES, KING_OF_HEARTS, FOUR_OF_DIAMONDS));
	}

	@Test
	public void theAceRunsAtEitherEndButNotAroundTheCorner() {
		// Both A-2-3 and Q-K-A count as Lieng. K-A-2 falls back to Diem, so the run does not wrap
		// past the ace.
		assertEquals(HandType.Lieng, evaluate(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_DIAMONDS));
		assertEquals(HandType.Lieng, evaluate(QUEEN_OF_SPADES, ACE_OF_HEARTS, KING_OF_DIAMONDS));
		assertEquals(HandType.Diem, evaluate(KING_OF_SPADES, ACE_OF_HEARTS, DEUCE_OF_DIAMONDS));
	}
}
