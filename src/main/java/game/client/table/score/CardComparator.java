package game.client.table.score;

import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.cards.Suit;

import java.util.Comparator;

/**
 * A comparator to compare two cards by their rank and suit.
 */
public class CardComparator implements Comparator
{
    private final Comparator<Rank> rankOrder;
    private final Comparator<Suit> suitOrder;

    public CardComparator(Comparator<Rank> rankOrder, Comparator<Suit> suitOrder)
    {
        this.rankOrder = rankOrder;
        this.suitOrder = suitOrder;
    }

    public int compare(Object o1, Object o2)
    {
        return compareCards((Card) o1, (Card) o2);
    }

    /**
     * The rank decides first and the suit breaks ties, so two cards only compare equal when both
     * match.
     */
    public int compareCards(Card card1, Card card2)
    {
        // First check the rank of the card
        int compare = rankOrder.compare(card1.getRank(), card2.getRank());

        // If equal, check the suit of the card
        if (compare == 0)
        {
            compare = suitOrder.compare(card1.getSuit(), card2.getSuit());
            // If still equal, it's a draw!
            if (compare == 0)
            {
                compare = 0;
            }
        }
        return compare;
    }
}
