/*
 * Covers Mau Binh hand scoring from three sides: HandEvaluator's class for each arranged hand,
 * HandComparator's order between evaluated hands, and HandClassifier's check of a full 13-card
 * hand for special layouts. The helpers build a fresh evaluator for each call, so no state carries
 * between assertions. A null from classify means the 13 cards form none of the special layouts.
 */
package game.client.poker.hand;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.client.cards.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Mau Binh: the class of each arranged hand, their order, and the special whole-hand layouts.
 */
public class MauBinhHandsTest {

	private static List<Card> cards(Card... cards) {
		return new ArrayList<Card>(Arrays.asList(cards));
	}

	/**
	 * Returns only the hand class of the evaluation, not its ranks or kickers.
	 */
	private static HandRank rank(Card... cards) {
		return new HandEvaluator().evaluate(cards(cards)).getType();
	}

	/**
	 * Both hands go through one evaluator before the comparator sees them; a positive result means
	 * the first hand wins and zero means a tie.
	 */
	private static int compare(List<Card> a, List<Card> b) {
		HandEvaluator evaluator = new HandEvaluator();
		return new HandComparator().compareHands(evaluator.evaluate(a), evaluator.evaluate(b));
	}

	@Test
	public void classifiesFiveCardHands() {
		assertEquals(HandRank.STRAIGHT_FLUSH, rank(FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS, EIGHT_OF_HEARTS, NINE_OF_HEARTS));
		assertEquals(HandRank.FOUR_OF_A_KIND, rank(NINE_OF_SPADES, NINE_OF_CLUBS, NINE_OF_DIAMONDS, NINE_OF_HEARTS, KING_OF_SPADES));
		assertEquals(HandRank.FULL_HOUSE, rank(THREE_OF_SPADES, THREE_OF_HEARTS, THREE_OF_DIAMONDS, KING_OF_SPADES, KING_OF_HEARTS));
		assertEquals(HandRank.FLUSH, rank(DEUCE_OF_CLUBS, FIVE_OF_CLUBS, NINE_OF_CLUBS, JACK_OF_CLUBS, KING_OF_CLUBS));
		// The ace plays low in A-2-3-4-5 and high in 10-J-Q-K-A, and both count as straights.
		assertEquals(HandRank.STRAIGHT, rank(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_DIAMONDS, FOUR_OF_CLUBS, FIVE_OF_SPADES));
		assertEquals(HandRank.STRAIGHT, rank(TEN_OF_SPADES, JACK_OF_HEARTS, QUEEN_OF_DIAMONDS, KING_OF_CLUBS, ACE_OF_SPADES));
		assertEquals(HandRank.TWO_PAIR, rank(FOUR_OF_SPADES, FOUR_OF_HEARTS, JACK_OF_DIAMONDS, JACK_OF_CLUBS, ACE_OF_SPADES));
		assertEquals(HandRank.ONE_PAIR, rank(FOUR_OF_SPADES, FOUR_OF_HEARTS, SIX_OF_DIAMONDS, JACK_OF_CLUBS, ACE_OF_SPADES));
		assertEquals(HandRank.HIGH_CARD, rank(FOUR_OF_SPADES, SIX_OF_HEARTS, EIGHT_OF_DIAMONDS, JACK_OF_CLUBS, ACE_OF_SPADES));
	}

	@Test
	public void aThreeCardHandHasNoStraightOrFlush() {
		assertEquals(HandRank.THREE_OF_A_KIND, rank(SEVEN_OF_SPADES, SEVEN_OF_HEARTS, SEVEN_OF_DIAMONDS));
		// A three-card hand has no straight or flush, so three suited consecutive hearts still
		// rank only as high card.
		assertEquals(HandRank.HIGH_CARD, rank(FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS));
	}

	@Test
	public void ordersHandsByClassThenByRanks() {
		// A flush beats a straight, so the class decides before any card rank is looked at.
		assertTrue(compare(cards(DEUCE_OF_CLUBS, FIVE_OF_CLUBS, NINE_OF_CLUBS, JACK_OF_CLUBS, KING_OF_CLUBS),
				cards(TEN_OF_SPADES, JACK_OF_HEARTS, QUEEN_OF_DIAMONDS, KING_OF_CLUBS, ACE_OF_SPADES)) > 0);
		// The 2-6 straight beats A-5, so the low-ace straight ranks as the lowest straight rather
		// than ace-high.
		assertTrue(compare(cards(DEUCE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_DIAMONDS, FIVE_OF_CLUBS, SIX_OF_SPADES), cards(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_DIAMONDS, FOUR_OF_CLUBS, FIVE_OF_SPADES)) > 0);
		// Both hands hold a pair of nines, and the ace kicker beats the king kicker, so equal
		// pairs fall through to the remaining cards.
		assertTrue(compare(cards(NINE_OF_SPADES, NINE_OF_HEARTS, ACE_OF_DIAMONDS, FIVE_OF_CLUBS, THREE_OF_SPADES),
				cards(NINE_OF_CLUBS, NINE_OF_DIAMONDS, KING_OF_DIAMONDS, FIVE_OF_HEARTS, THREE_OF_HEARTS)) > 0);
		// Equal ranks in different suits compare as 0, so suits never break a tie here.
		assertEquals(0, compare(cards(SEVEN_OF_SPADES, SEVEN_OF_HEARTS, KING_OF_DIAMONDS),
				cards(SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, KING_OF_HEARTS)));
	}

	@Test
	public void detectsSpecialWholeHands() {
		// All thirteen ranks from ace to king are present, and the one deuce of hearts shows that
		// mixed suits still count.
		assertEquals(HandType.SANH_RONG, HandClassifier.classify(cards(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_SPADES,
				FOUR_OF_SPADES, FIVE_OF_SPADES, SIX_OF_SPADES, SEVEN_OF_SPADES, EIGHT_OF_SPADES, NINE_OF_SPADES,
				TEN_OF_SPADES, JACK_OF_SPADES, QUEEN_OF_SPADES, KING_OF_SPADES)));
		// Seven hearts and six diamonds, thirteen cards drawn from those two suits only.
		assertEquals(HandType.DONG_HOA, HandClassifier.classify(cards(ACE_OF_HEARTS, DEUCE_OF_HEARTS, THREE_OF_HEARTS,
				FOUR_OF_HEARTS, FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS, ACE_OF_DIAMONDS, DEUCE_OF_DIAMONDS,
				THREE_OF_DIAMONDS, FOUR_OF_DIAMONDS, FIVE_OF_DIAMONDS, SIX_OF_DIAMONDS)));
		// The same cards as the case above except that the six is a club rather than a diamond,
		// and that single card changes the layout returned.
		assertEquals(HandType.NHAT_DIEM_DEN, HandClassifier.classify(cards(ACE_OF_HEARTS, DEUCE_OF_HEARTS, THREE_OF_HEARTS,
				FOUR_OF_HEARTS, FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS, ACE_OF_DIAMONDS, DEUCE_OF_DIAMONDS,
				THREE_OF_DIAMONDS, FOUR_OF_DIAMONDS, FIVE_OF_DIAMONDS, SIX_OF_CLUBS)));
		// Six pairs and one single king.
		assertEquals(HandType.LUC_PHE_BON, HandClassifier.classify(cards(ACE_OF_SPADES, ACE_OF_HEARTS, THREE_OF_CLUBS,
				THREE_OF_HEARTS, FIVE_OF_SPADES, FIVE_OF_HEARTS, SEVEN_OF_SPADES, SEVEN_OF_DIAMONDS, NINE_OF_SPADES,
				NINE_OF_CLUBS, JACK_OF_SPADES, JACK_OF_DIAMONDS, KING_OF_SPADES)));
		// Five pairs and three kings.
		assertEquals(HandType.DOI_5_XAM_1, HandClassifier.classify(cards(ACE_OF_SPADES, ACE_OF_HEARTS, THREE_OF_CLUBS,
				THREE_OF_HEARTS, FIVE_OF_SPADES, FIVE_OF_HEARTS, SEVEN_OF_SPADES, SEVEN_OF_DIAMONDS, NINE_OF_SPADES,
				NINE_OF_CLUBS, KING_OF_CLUBS, KING_OF_DIAMONDS, KING_OF_SPADES)));
		// The cards split into three straights, 2-6, 9-K and 6-8, which gives sizes five, five and
		// three.
		assertEquals(HandType.SANH_3, HandClassifier.classify(cards(DEUCE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_SPADES,
				FIVE_OF_SPADES, SIX_OF_SPADES, NINE_OF_CLUBS, TEN_OF_HEARTS, JACK_OF_CLUBS, QUEEN_OF_CLUBS, KING_OF_CLUBS,
				SIX_OF_DIAMONDS, SEVEN_OF_HEARTS, EIGHT_OF_DIAMONDS)));
		// Swapping the eight of diamonds for a nine breaks the three-card run (6-7-9), so no
		// special layout applies and classify returns null.
		assertNull(HandClassifier.classify(cards(DEUCE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_SPADES,
				FIVE_OF_SPADES, SIX_OF_SPADES, NINE_OF_CLUBS, TEN_OF_HEARTS, JACK_OF_CLUBS, QUEEN_OF_CLUBS, KING_OF_CLUBS,
				SIX_OF_DIAMONDS, SEVEN_OF_HEARTS, NINE_OF_DIAMONDS)));
	}
}
