/*
 * Covers TLMN rules in three layers: CardType.classify decides what kind of play a set of cards
 * is, HandComparator orders two plays, and HandSearch picks a play from a hand to answer the last
 * one. A comparison of 0 means neither play beats the other, which also covers plays of different
 * kinds that cannot be compared. Search results that can come back in any order are compared as
 * sets.
 */
package game.client.rules;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.cards.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * TLMN: what a play is, which play beats which, and the suggestion the hand panel raises.
 */
public class TlmnRulesTest {

	private static List<Card> cards(Card... cards) {
		return new ArrayList<Card>(Arrays.asList(cards));
	}

	private static int compare(List<Card> a, List<Card> b) {
		// Each list is wrapped in a fresh Hand; a positive result means the first play beats the
		// second.
		return new HandComparator().compareHands(new Hand(a), new Hand(b));
	}

	@Test
	public void classifiesEachKindOfPlay() {
		assertEquals(CardType.SINGLE, CardType.classify(cards(THREE_OF_SPADES)));
		// A single deuce is its own kind, HEO, not SINGLE, and a pair of deuces is likewise
		// COUPLE_HEO.
		assertEquals(CardType.HEO, CardType.classify(cards(DEUCE_OF_HEARTS)));
		assertEquals(CardType.COUPLE, CardType.classify(cards(FIVE_OF_SPADES, FIVE_OF_HEARTS)));
		assertEquals(CardType.COUPLE_HEO, CardType.classify(cards(DEUCE_OF_SPADES, DEUCE_OF_DIAMONDS)));
		assertEquals(CardType.TRIPLE, CardType.classify(cards(NINE_OF_CLUBS, NINE_OF_DIAMONDS, NINE_OF_HEARTS)));
		assertEquals(CardType.QUADRO, CardType.classify(cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS)));
		// The cards are given as A, Q, K and still classify as a straight, so classify does not
		// depend on input order.
		assertEquals(CardType.STRAIGHT, CardType.classify(cards(ACE_OF_HEARTS, QUEEN_OF_SPADES, KING_OF_DIAMONDS)));
		assertEquals(CardType.THREE_STRAIGHT_COUPLE, CardType.classify(cards(THREE_OF_SPADES, THREE_OF_HEARTS,
				FOUR_OF_SPADES, FOUR_OF_HEARTS, FIVE_OF_SPADES, FIVE_OF_HEARTS)));
		assertEquals(CardType.FOUR_STRAIGHT_COUPLE, CardType.classify(cards(THREE_OF_SPADES, THREE_OF_HEARTS,
				FOUR_OF_SPADES, FOUR_OF_HEARTS, FIVE_OF_SPADES, FIVE_OF_HEARTS, SIX_OF_CLUBS, SIX_OF_DIAMONDS)));
	}

	@Test
	public void deucesGapsAndLoosePairsAreNoPlay() {
		// K-A-2 is no straight, because a deuce cannot sit in a run.
		assertEquals(CardType.UNCATEGORIZED, CardType.classify(cards(KING_OF_SPADES, ACE_OF_DIAMONDS, DEUCE_OF_HEARTS)));
		assertEquals(CardType.UNCATEGORIZED, CardType.classify(cards(THREE_OF_SPADES, FOUR_OF_SPADES, SIX_OF_SPADES)));
		// Only two pairs in a row is no play; the shortest run of pairs is three.
		assertEquals(CardType.UNCATEGORIZED, CardType.classify(cards(THREE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_SPADES, FOUR_OF_HEARTS)));
		assertEquals(CardType.UNCATEGORIZED, CardType.classify(cards(FIVE_OF_SPADES, SIX_OF_HEARTS)));
	}

	@Test
	public void sameKindComparesByHighestCardThenSuit() {
		// Equal ranks fall back to suit, and hearts beat spades here.
		assertTrue(compare(cards(SEVEN_OF_HEARTS), cards(SEVEN_OF_SPADES)) > 0);
		// The deuce ranks above the ace.
		assertTrue(compare(cards(DEUCE_OF_SPADES), cards(ACE_OF_HEARTS)) > 0);
		// Straights of equal length compare by their top card, 7 of clubs against 6 of hearts.
		assertTrue(compare(cards(FIVE_OF_SPADES, SIX_OF_SPADES, SEVEN_OF_CLUBS),
				cards(FOUR_OF_HEARTS, FIVE_OF_HEARTS, SIX_OF_HEARTS)) > 0);
		// Straights of different lengths compare as 0, since neither can answer the other.
		assertEquals(0, compare(cards(FIVE_OF_SPADES, SIX_OF_SPADES, SEVEN_OF_CLUBS, EIGHT_OF_CLUBS),
				cards(FOUR_OF_HEARTS, FIVE_OF_HEARTS, SIX_OF_HEARTS)));
	}

	@Test
	public void chopsBeatDeucesOnlyAsTheRulesAllow() {
		List<Card> heo = cards(DEUCE_OF_HEARTS);
		List<Card> coupleHeo = cards(DEUCE_OF_SPADES, DEUCE_OF_HEARTS);
		List<Card> threePairs = cards(THREE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_SPADES, FOUR_OF_HEARTS, FIVE_OF_SPADES, FIVE_OF_HEARTS);
		List<Card> quadro = cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS);

		assertTrue(compare(cards(DEUCE_OF_CLUBS, DEUCE_OF_DIAMONDS), cards(ACE_OF_SPADES, ACE_OF_HEARTS)) > 0);
		// Three pairs in a row beat a single deuce, and the order of the arguments flips the sign,
		// as the next line checks.
		assertTrue(compare(threePairs, heo) > 0);
		assertTrue(compare(heo, threePairs) < 0);
		// Three pairs cannot answer a pair of deuces, so the result is 0, not negative.
		assertEquals(0, compare(threePairs, coupleHeo));
		// Four of a kind beats a pair of deuces and also three pairs in a row.
		assertTrue(compare(quadro, coupleHeo) > 0);
		assertTrue(compare(quadro, threePairs) > 0);
		// A triple against a pair is a mismatch of kinds and gives 0.
		assertEquals(0, compare(cards(NINE_OF_CLUBS, NINE_OF_DIAMONDS, NINE_OF_HEARTS), cards(FIVE_OF_SPADES, FIVE_OF_HEARTS)));
	}

	@Test
	public void suggestsTheLowestPlayThatBeatsTheLastOne() {
		List<Card> hand = cards(THREE_OF_SPADES, FIVE_OF_HEARTS, FIVE_OF_DIAMONDS, NINE_OF_CLUBS, DEUCE_OF_SPADES);

		// Against a four, the lowest single that beats it is the five of hearts; the three is too
		// low, and the higher cards and the deuce are held back.
		assertEquals(cards(FIVE_OF_HEARTS), HandSearch.findBestResponse(hand, cards(FOUR_OF_CLUBS), cards()));
		// With the nine of clubs given as the third argument, the answer is the nine instead of
		// the lower five.
		assertEquals(cards(NINE_OF_CLUBS), HandSearch.findBestResponse(cards(FIVE_OF_HEARTS, NINE_OF_CLUBS),
				cards(FOUR_OF_CLUBS), cards(NINE_OF_CLUBS)));
		// When nothing in the hand beats the deuce, the result is an empty list, not null.
		assertEquals(Collections.emptyList(), HandSearch.findBestResponse(cards(THREE_OF_SPADES, FOUR_OF_SPADES),
				cards(DEUCE_OF_HEARTS), cards()));
	}

	@Test
	public void suggestsAQuadroAgainstADeuce() {
		List<Card> hand = cards(DEUCE_OF_HEARTS, SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS, NINE_OF_SPADES);

		// Against a single deuce, the search answers with the four sevens, not with the hand's own
		// deuce.
		List<Card> response = HandSearch.findBestResponse(hand, cards(DEUCE_OF_DIAMONDS), cards());

		assertEquals(new HashSet<Card>(cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS)),
				new HashSet<Card>(response));
	}

	@Test
	public void findsFourPairsInARowUnlessTheGivenOnesAreHigher() {
		List<Card> low = cards(THREE_OF_SPADES, THREE_OF_HEARTS, FOUR_OF_SPADES, FOUR_OF_HEARTS,
				FIVE_OF_SPADES, FIVE_OF_HEARTS, SIX_OF_SPADES, SIX_OF_HEARTS);
		List<Card> hand = cards(THREE_OF_CLUBS, THREE_OF_DIAMONDS, FOUR_OF_CLUBS, FOUR_OF_DIAMONDS,
				FIVE_OF_CLUBS, FIVE_OF_DIAMONDS, SIX_OF_CLUBS, SIX_OF_DIAMONDS, KING_OF_SPADES);

		// The first eight cards, pairs of 3 to 6 in clubs and diamonds, are found and the king is
		// left out.
		assertEquals(new HashSet<Card>(hand.subList(0, 8)), new HashSet<Card>(HandSearch.findFourStraightCouple(hand, cards())));
		// Against the same ranks held in spades and hearts, no answer is found and the result is
		// empty.
		assertTrue(HandSearch.findFourStraightCouple(hand, low).isEmpty());
	}
}
