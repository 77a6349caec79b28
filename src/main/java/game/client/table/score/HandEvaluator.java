/*
 * Classifies a hand by trying hand types in a fixed priority: three of a kind (Sap), then a
 * straight checked by LiengChecker (Lieng), then all face cards (Anh), and finally a point hand
 * (Diem). Each check returns null when it does not match, so the first non-null result wins. The
 * lead card of a result is the maximum under the supplied card comparator, except for Lieng, which
 * takes the checker's top card.
 */
package game.client.table.score;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Evaluate the strength and type of a hand given a set of cards.
 */
public class HandEvaluator
{
    /**
     * Point values used only for Diem hands; ranks not in this map, such as ten and the face
     * cards, add 0.
     */
    private static final Map<Rank, Integer> rankValues;

    static
    {
        rankValues = new HashMap<Rank, Integer>();
        rankValues.put(Rank.ACE, 1);
        rankValues.put(Rank.DEUCE, 2);
        rankValues.put(Rank.THREE, 3);
        rankValues.put(Rank.FOUR, 4);
        rankValues.put(Rank.FIVE, 5);
        rankValues.put(Rank.SIX, 6);
        rankValues.put(Rank.SEVEN, 7);
        rankValues.put(Rank.EIGHT, 8);
        rankValues.put(Rank.NINE, 9);
    }

    private final Comparator<Card> cardOrder;

    public HandEvaluator(Comparator<Card> cardOrder)
    {
        this.cardOrder = cardOrder;
    }

    public HandResult evaluate(List<Card> cards)
    {
        HandResult result = checkTriple(cards);

        if (result == null)
        {
            result = checkLieng(cards);

            if (result == null)
            {
                result = checkAllFaceCards(cards);

                if (result == null)
                {
                    // Only Diem results carry a score; the other hand types use the constructor
                    // that stores -1.
                    result = new HandResult(HandType.Diem, Collections.max(cards, cardOrder), cards, sumRankValues(cards));
                }
            }
        }

        return result;
    }

    private HandResult checkTriple(List<Card> cards)
    {
        HandResult result = null;

        Iterator<Card> it = cards.iterator();
        // Needs at least three cards, since next is called three times; only the first three cards
        // are compared.
        Rank rank = it.next().getRank();

        if (it.next().getRank() == rank && it.next().getRank() == rank)
        {
            Card topCard = Collections.max(cards, cardOrder);
            result = new HandResult(HandType.Sap, topCard, cards);
        }
        return result;
    }

    private HandResult checkAllFaceCards(List<Card> cards)
    {
        HandResult result = null;

        for (Card card : cards)
        {
            if (!card.getRank().isFaceCard())
            {
                // The first card whose rank is not a face card ends the check with null.
                return result;
            }
        }

        Card topCard = Collections.max(cards, cardOrder);
        result = new HandResult(HandType.Anh, topCard, cards);
        return result;
    }

    private HandResult checkLieng(List<Card> cards)
    {
        HandResult result = null;
        LiengChecker checker = new LiengChecker();
        for (Card card : cards)
        {
            // A false from add means a repeated rank, or a rank add has no case for, so the hand
            // cannot be a straight.
            if (!checker.add(card))
            {
                return result;
            }
        }

        boolean straight = checker.isStraight();
        if (straight)
        {
            result = new HandResult(HandType.Lieng, checker.getTopCard(), cards);
        }

        return result;
    }

    private int sumRankValues(List<Card> cards)
    {
        int total = 0;
        for (Card card : cards)
        {
            Integer value = rankValues.get(card.getRank());
            total = (value != null) ? total + value : total;
        }
        // Keeps only the last digit, e.g. 7 + 8 + KING = 15 gives 5, so scores range from 0 to 9.
        return total % 10;
    }
}
