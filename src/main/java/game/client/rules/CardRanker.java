/*
 * Maps each rank to the numeric strength used by the comparators. THREE through ACE take the
 * values 3 to 14, and DEUCE jumps to 20, above every other rank.
 */
package game.client.rules;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.HashMap;
import java.util.Map;

public class CardRanker {

    private static final Map<Rank, Integer> RANK_VALUES;

    static {
    	RANK_VALUES = new HashMap<Rank, Integer>();
        RANK_VALUES.put(Rank.THREE, Integer.valueOf(3));
        RANK_VALUES.put(Rank.FOUR, Integer.valueOf(4));
        RANK_VALUES.put(Rank.FIVE, Integer.valueOf(5));
        RANK_VALUES.put(Rank.SIX, Integer.valueOf(6));
        RANK_VALUES.put(Rank.SEVEN, Integer.valueOf(7));
        RANK_VALUES.put(Rank.EIGHT, Integer.valueOf(8));
        RANK_VALUES.put(Rank.NINE, Integer.valueOf(9));
        RANK_VALUES.put(Rank.TEN, Integer.valueOf(10));
        RANK_VALUES.put(Rank.JACK, Integer.valueOf(11));
        RANK_VALUES.put(Rank.QUEEN, Integer.valueOf(12));
        RANK_VALUES.put(Rank.KING, Integer.valueOf(13));
        RANK_VALUES.put(Rank.ACE, Integer.valueOf(14));
        RANK_VALUES.put(Rank.DEUCE, Integer.valueOf(20));
    }

    public int rankOf(Card card)
    {
        // A rank with no entry in the table gives null here, and unboxing it throws
        // NullPointerException.
        return RANK_VALUES.get(card.getRank()).intValue();
    }

    public boolean isDeuce(Card card)
    {
        // This works because DEUCE is the only rank mapped to 20 in the table.
        return rankOf(card) == 20;
    }

}
