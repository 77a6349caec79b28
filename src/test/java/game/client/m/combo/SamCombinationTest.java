/*
 * Checks how Sam plays are classified by CombinationType.toCombination and which play
 * CombinationFinder.findBestCombination suggests. Runs may take the ace and deuce as their lowest
 * cards or take the ace as the top card, but may not pass through the ace. A loose mix of cards is
 * no play. The suggested answer is the lowest play of the same shape that beats the last one.
 * Against a single deuce, only a quadro answers.
 */
package game.client.m.combo;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Sam: what a play is, and the play suggested against the last one.
 */
public class SamCombinationTest {

	/**
	 * Makes a mutable copy, so the code under test can reorder or change the list; Arrays.asList
	 * alone would be fixed-size.
	 */
	private static List<Card> cards(Card... cards) {
		return new ArrayList<Card>(Arrays.asList(cards));
	}

	@Test
	public void classifiesPlaysAndRanksRunsByTheirTopCard() {
		Combination heo = CombinationType.toCombination(cards(DEUCE_OF_SPADES));
		assertEquals(CombinationType.HEO, heo.getType());
		assertEquals(CombinationType.COUPLE, CombinationType.toCombination(cards(FIVE_OF_SPADES, FIVE_OF_HEARTS)).getType());
		assertEquals(CombinationType.QUADRO, CombinationType.toCombination(
				cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS)).getType());

		// A-2-3 is a run ranked THREE, its top card, and getCards orders it ace, deuce, three, so
		// here ace and deuce count low.
		Combination low = CombinationType.toCombination(cards(THREE_OF_DIAMONDS, ACE_OF_SPADES, DEUCE_OF_HEARTS));
		assertEquals(CombinationType.STRAIGHT, low.getType());
		assertEquals(Rank.THREE, low.getRank());
		assertEquals(cards(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_DIAMONDS), new ArrayList<Card>(low.getCards()));
		// Q-K-A ranks ACE, its top card, so here the ace counts high.
		assertEquals(Rank.ACE, CombinationType.toCombination(cards(QUEEN_OF_SPADES, ACE_OF_CLUBS, KING_OF_HEARTS)).getRank());
	}

	@Test
	public void aRunCannotTurnAtTheAceAndLooseCardsAreNoPlay() {
		// K-A-2 would pass through the ace and gives null. So do a pair with a loose card and two
		// unpaired cards.
		assertNull(CombinationType.toCombination(cards(KING_OF_SPADES, ACE_OF_CLUBS, DEUCE_OF_HEARTS)));
		assertNull(CombinationType.toCombination(cards(FIVE_OF_SPADES, FIVE_OF_HEARTS, SIX_OF_CLUBS)));
		assertNull(CombinationType.toCombination(cards(FIVE_OF_SPADES, SIX_OF_HEARTS)));
	}

	@Test
	public void suggestsTheLowestPlayThatBeatsTheLastOne() {
		List<Card> hand = cards(NINE_OF_SPADES, NINE_OF_DIAMONDS, FOUR_OF_SPADES, FOUR_OF_HEARTS, KING_OF_CLUBS);
		// Against a pair of threes, both the fours and the nines win, and the lower fours are
		// suggested. Results are compared as sets because their order is not asserted.
		assertEquals(new HashSet<Card>(cards(FOUR_OF_SPADES, FOUR_OF_HEARTS)), new HashSet<Card>(
				CombinationFinder.findBestCombination(hand, cards(THREE_OF_CLUBS, THREE_OF_DIAMONDS), cards())));

		List<Card> run = cards(FOUR_OF_SPADES, FIVE_OF_HEARTS, SIX_OF_CLUBS, SEVEN_OF_CLUBS);
		// Against 3-4-5, the lowest three-card run that wins is 4-5-6 rather than 5-6-7.
		assertEquals(new HashSet<Card>(cards(FOUR_OF_SPADES, FIVE_OF_HEARTS, SIX_OF_CLUBS)), new HashSet<Card>(
				CombinationFinder.findBestCombination(run, cards(THREE_OF_CLUBS, FOUR_OF_CLUBS, FIVE_OF_CLUBS), cards())));
	}

	@Test
	public void onlyAQuadroAnswersADeuce() {
		List<Card> hand = cards(DEUCE_OF_HEARTS, SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS);

		// The four sevens, at indices 1 to 4 of the hand, answer the deuce; the deuce in hand is
		// not offered.
		assertEquals(new HashSet<Card>(hand.subList(1, 5)), new HashSet<Card>(
				CombinationFinder.findBestCombination(hand, cards(DEUCE_OF_DIAMONDS), cards())));
		// With no quadro, the answer is an empty list rather than null.
		assertEquals(0, CombinationFinder.findBestCombination(cards(DEUCE_OF_HEARTS, ACE_OF_SPADES),
				cards(DEUCE_OF_DIAMONDS), cards()).size());
	}
}
