/*
 * Decides whether a set of cards forms a run of consecutive ranks, and records the run's top card.
 * Callers add every card first, stopping at the first false, then call isStraight once, then
 * getTopCard. The count field tracks how many cards were added, and isStraight compares it with
 * the length of the run it finds. isStraight changes topRank, sortedCards and count, so a second
 * call starts from that changed state.
 */
package game.client.table.score;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Check if a sequence of cards is in straight order.
 */
public class LiengChecker
{
    /**
     * One field per rank, set to that rank once a card of it is added; a null field marks a
     * missing rank, which isStraight reads as a gap.
     */
    private Rank ace, deuce, three, four, five;
    private Rank six, seven, eight, nine, ten;
    private Rank jack, queen, king;
    /**
     * Number of add calls, including one that returned false.
     */
    private int count;
    /**
     * Highest rank of the run, set by isStraight and null until then.
     */
    private Rank topRank;
    private final Map<Rank, Card> cardsByRank;
    /**
     * Cards of the run in descending order, filled in by isStraight.
     */
    private final List<Card> sortedCards;

    public LiengChecker()
    {
        cardsByRank = new HashMap<Rank, Card>();
        sortedCards = new ArrayList<Card>();
    }

    public boolean add(Card card)
    {
        // Counted before the duplicate test, so a rejected card is still counted.
        count++;

        Rank rank = card.getRank();
        // The map is keyed by rank, so a second card of the same rank replaces the first one in
        // the map and is rejected here.
        if (cardsByRank.put(rank, card) != null)
        {
            // There was already a card with the same rank -> no straight
            return false;
        }

        // Each case records the rank in its own field; a rank with no case here returns false.
        switch (rank)
        {
            case ACE:
                if (ace == null)
                {
                    ace = rank;
                    return true;
                }
                break;
            case DEUCE:
                if (deuce == null)
                {
                    deuce = rank;
                    return true;
                }
                break;
            case THREE:
                if (three == null)
                {
                    three = rank;
                    return true;
                }
                break;
            case FOUR:
                if (four == null)
                {
                    four = rank;
                    return true;
                }
                break;
            case FIVE:
                if (five == null)
                {
                    five = rank;
                    return true;
                }
                break;
            case SIX:
                if (six == null)
                {
                    six = rank;
                    return true;
                }
                break;
            case SEVEN:
                if (seven == null)
                {
                    seven = rank;
                    return true;
                }
                break;
            case EIGHT:
                if (eight == null)
                {
                    eight = rank;
                    return true;
                }
                break;
            case NINE:
                if (nine == null)
                {
                    nine = rank;
                    return true;
                }
                break;
            case TEN:
                if (ten == null)
                {
                    ten = rank;
                    return true;
                }
                break;
            case JACK:
                if (jack == null)
                {
                    jack = rank;
                    return true;
                }
                break;
            case QUEEN:
                if (queen == null)
                {
                    queen = rank;
                    return true;
                }
                break;
            case KING:
                if (king == null)
                {
                    king = rank;
                    return true;
                }
                break;
        }

        return false;
    }

    public Card getTopCard()
    {
        // Returns null before isStraight has set topRank.
        return cardsByRank.get(topRank);
    }

    public boolean isStraight()
    {
        boolean straight = false;
        if (ace != null)
        {
            boolean twoAces = (deuce != null);
            boolean acesKing = (king != null);
            if ((!twoAces && !acesKing) || (twoAces && acesKing))
            {
                // An ace needs exactly one neighbour: the deuce (low ace) or the king (high ace)
                return straight;
            }

            if (acesKing)
            {
                // A descending list from king down to five; the ace is already the top card, so
                // the run must continue from the king, e.g. A, K, Q.
                List<Rank> ranks = Arrays.asList(new Rank[]{king, queen, jack, ten, nine, eight, seven, six, five});
                topRank = ace;
                sortedCards.add(cardsByRank.get(ace));
                // The ace is already placed as top card, so matchRanks does not count it.
                count--;
                // Example A, K, Q: count drops from 3 to 2 and matchRanks finds KING and QUEEN, 2
                // cards, so the hand is a straight; A, K, J stops at the null queen with only 1
                // card.
                straight = matchRanks(ranks);
            }
            else if (twoAces)
            {
                // Putting the ace last makes it the lowest rank; A, 2, 3 takes THREE as the top
                // card and counts THREE, DEUCE and ACE, 3 cards.
                List<Rank> ranks = Arrays.asList(new Rank[]{ten, nine, eight, seven, six, five, four, three, deuce, ace});
                straight = matchRanks(ranks);
            }
        }
        else
        {
            // Without an ace the ranks run from king down to deuce, e.g. 4, 5, 6 gives SIX as the
            // top card.
            List<Rank> ranks = Arrays.asList(new Rank[]{king, queen, jack, ten, nine, eight, seven, six, five, four, three, deuce});
            straight = matchRanks(ranks);
        }

        return straight;
    }

    private boolean matchRanks(List<Rank> ranks)
    {
        // Local count of cards in the run, separate from the field of the same name.
        int count = 0;
        boolean straight = true;

        Iterator<Rank> it = ranks.iterator();

        // Skipped when the ace has already been placed as the top card.
        if (topRank == null)
        {
            // Find the first card in the iteration
            while (it.hasNext())
            {
                Rank rank = it.next();
                if (rank != null)
                {
                    topRank = rank;
                    sortedCards.add(cardsByRank.get(topRank));
                    count++;
                    break;
                }
            }
        }

        // Find the next card and add it to sorted cards
        while (it.hasNext())
        {
            Rank rank = it.next();
            if (rank != null)
            {
                sortedCards.add(cardsByRank.get(rank));
                count++;
                continue;
            }

            // A gap after the run has started ends the run
            if (count != 0)
            {
                break;
            }
        }

        // The run is a straight only if it holds every added card
        return count != this.count ? false : straight;
    }
}
