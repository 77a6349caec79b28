package game.client.table.score;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility to calculate the point score of a hand from the ranks of its cards.
 */
public class ScoreCalculator
{
    private static final Map<Rank, Integer> pointValues;
    private static final Map<Rank, Integer> alternatePointValues;

    /**
     * Tens and face cards count 0 in pointValues.
     */
    static
    {
        pointValues = new HashMap<Rank, Integer>();
        pointValues.put(Rank.ACE, 1);
        pointValues.put(Rank.DEUCE, 2);
        pointValues.put(Rank.THREE, 3);
        pointValues.put(Rank.FOUR, 4);
        pointValues.put(Rank.FIVE, 5);
        pointValues.put(Rank.SIX, 6);
        pointValues.put(Rank.SEVEN, 7);
        pointValues.put(Rank.EIGHT, 8);
        pointValues.put(Rank.NINE, 9);
        pointValues.put(Rank.TEN, 0);
        pointValues.put(Rank.JACK, 0);
        pointValues.put(Rank.QUEEN, 0);
        pointValues.put(Rank.KING, 0);

        // This second table has no ten or face entries and scores the ace as 10; nothing shown
        // reads it.
        alternatePointValues = new HashMap<Rank, Integer>();
        alternatePointValues.put(Rank.ACE, 10);
        alternatePointValues.put(Rank.DEUCE, 2);
        alternatePointValues.put(Rank.THREE, 3);
        alternatePointValues.put(Rank.FOUR, 4);
        alternatePointValues.put(Rank.FIVE, 5);
        alternatePointValues.put(Rank.SIX, 6);
        alternatePointValues.put(Rank.SEVEN, 7);
        alternatePointValues.put(Rank.EIGHT, 8);
        alternatePointValues.put(Rank.NINE, 9);
    }

    /**
     * Get the point value of a single card rank.
     * @param rank The rank of the card to evaluate.
     * @return The point value.
     */
    public static int pointOf(Rank rank)
    {
        return pointValues.get(rank);
    }

    /**
     * Calculate the point score of a set of cards; a total ending in 0 counts as 10.
     * @param cards The cards to evaluate.
     * @return The point score.
     */
    public static int totalOf(List<Card> cards)
    {
        int total = 0;
        for (Card card : cards)
        {
            total += pointOf(card.getRank());
        }

        int point = total % 10;
        if (point == 0)
        {
            point = 10;
        }
        return point;
    }
}
