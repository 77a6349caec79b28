/*
 * Drives ComboFinder.findMelds with a hand and a set of taken cards, which are handed both to the
 * finder and to the overlap and cover rules built from them. Each result is flattened to a set of
 * card sets, so the assertions ignore both meld order and card order. The cases cover sets of one
 * rank, suited runs, the ace's place in a run, a card two melds compete for, taken cards splitting
 * a run, and layouts the taken cards make impossible.
 */
package game.client.phom.combo;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.cards.Card;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Phom: the melds the table lays out, with the taken cards each in a meld of its own.
 */
public class ComboFinderTest {

	private static Set<Card> cards(Card... cards) {
		return new HashSet<Card>(Arrays.asList(cards));
	}

	/**
	 * The same taken set goes to the finder and to both rules, so all three judge the layout
	 * against the same fixed cards; an empty set means no card is forced into a meld.
	 */
	private static Set<Set<Card>> find(Set<Card> hand, Set<Card> fixed) {
		Collection<Meld> melds = ComboFinder.findMelds(hand, fixed, new OverlapRule(fixed), new CoverRule(fixed));
		Set<Set<Card>> result = new HashSet<Set<Card>>();
		for (Meld meld : melds) {
			result.add(meld.getCards());
		}
		return result;
	}

	@Test
	public void findsSameRankMeldsAndSuitedRunsAndLeavesLooseCards() {
		Set<Card> hand = cards(FIVE_OF_SPADES, FIVE_OF_HEARTS, FIVE_OF_DIAMONDS, SEVEN_OF_CLUBS, EIGHT_OF_CLUBS,
				NINE_OF_CLUBS, KING_OF_SPADES, DEUCE_OF_DIAMONDS, JACK_OF_HEARTS);

		// The three fives and the 7-8-9 of clubs are kept, while the king, deuce and jack stay
		// loose and appear in no meld.
		assertEquals(new HashSet<Set<Card>>(Arrays.asList(cards(FIVE_OF_SPADES, FIVE_OF_HEARTS, FIVE_OF_DIAMONDS),
				cards(SEVEN_OF_CLUBS, EIGHT_OF_CLUBS, NINE_OF_CLUBS))), find(hand, cards()));
	}

	@Test
	public void theAceRunsOnlyBelowTheDeuceAndMixedSuitsMakeNoRun() {
		// A-2-3 of diamonds forms one run, but Q-K-A does not, because the ace only counts below
		// the deuce; 7-8-9 with the eight in hearts breaks the suit and gives nothing.
		assertEquals(1, find(cards(ACE_OF_DIAMONDS, DEUCE_OF_DIAMONDS, THREE_OF_DIAMONDS), cards()).size());
		assertTrue(find(cards(QUEEN_OF_DIAMONDS, KING_OF_DIAMONDS, ACE_OF_DIAMONDS), cards()).isEmpty());
		assertTrue(find(cards(SEVEN_OF_CLUBS, EIGHT_OF_HEARTS, NINE_OF_CLUBS), cards()).isEmpty());
	}

	@Test
	public void aCardTwoMeldsWantIsGivenToTheRunSoBothMeldsStand() {
		// The seven of hearts could complete the four sevens or the 5-6-7 heart run, and the
		// finder gives it to the run. That leaves three sevens, so both melds stand.
		Set<Card> hand = cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS,
				FIVE_OF_HEARTS, SIX_OF_HEARTS, KING_OF_SPADES);

		assertEquals(new HashSet<Set<Card>>(Arrays.asList(cards(SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS),
				cards(FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS))), find(hand, cards()));
	}

	@Test
	public void twoTakenCardsInOneRunSplitItIntoTwoMelds() {
		// 3 through 8 of hearts is one run, but with the three and the eight both taken it is cut
		// into 3-4-5 and 6-7-8, so each taken card ends up in a meld of its own.
		Set<Card> hand = cards(THREE_OF_HEARTS, FOUR_OF_HEARTS, FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS,
				EIGHT_OF_HEARTS, NINE_OF_SPADES, KING_OF_CLUBS);

		assertEquals(new HashSet<Set<Card>>(Arrays.asList(cards(THREE_OF_HEARTS, FOUR_OF_HEARTS, FIVE_OF_HEARTS),
				cards(SIX_OF_HEARTS, SEVEN_OF_HEARTS, EIGHT_OF_HEARTS))), find(hand, cards(THREE_OF_HEARTS, EIGHT_OF_HEARTS)));
	}

	@Test
	public void aTakenCardNoMeldCanHoldLeavesNoLayout() {
		Set<Card> hand = cards(FIVE_OF_SPADES, FIVE_OF_HEARTS, FIVE_OF_DIAMONDS, KING_OF_SPADES);

		// A taken king that fits no meld makes the whole result empty, not a layout that leaves it
		// out. Two unrelated cards with nothing taken also give an empty result.
		assertTrue(find(hand, cards(KING_OF_SPADES)).isEmpty());
		assertTrue(find(cards(KING_OF_SPADES, DEUCE_OF_CLUBS), cards()).isEmpty());
	}
}
