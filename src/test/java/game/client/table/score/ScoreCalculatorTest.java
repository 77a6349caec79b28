/*
 * Checks ScoreCalculator.totalOf, which takes a list of cards and returns points from 1 to 10.
 */
package game.client.table.score;

import static game.client.cards.Card.*;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Ba Cay: a hand's points are the last digit of its total, tens and face cards counting nothing.
 */
public class ScoreCalculatorTest {

	@Test
	public void pointsAreTheLastDigitOfTheTotal() {
		// 9+8+5 = 22, which ends in 2; 1+2+3 = 6.
		assertEquals(2, ScoreCalculator.totalOf(Arrays.asList(NINE_OF_SPADES, EIGHT_OF_HEARTS, FIVE_OF_DIAMONDS)));
		assertEquals(6, ScoreCalculator.totalOf(Arrays.asList(ACE_OF_SPADES, DEUCE_OF_HEARTS, THREE_OF_DIAMONDS)));
	}

	@Test
	public void aTotalEndingInZeroCountsAsTen() {
		// 10+K+Q ends in 0, and so does 1+9+K = 10, so both give 10, never 0.
		assertEquals(10, ScoreCalculator.totalOf(Arrays.asList(TEN_OF_SPADES, KING_OF_HEARTS, QUEEN_OF_DIAMONDS)));
		assertEquals(10, ScoreCalculator.totalOf(Arrays.asList(ACE_OF_SPADES, NINE_OF_HEARTS, KING_OF_DIAMONDS)));
	}
}
