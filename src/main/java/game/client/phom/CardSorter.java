/*
 * Orders cards by rank and sorts a hand's cards into three static groups: cards of equal point
 * value, cards of one suit whose values are one or two apart, and cards that are neither. classify
 * sorts the list and then compares every pair, adding both cards of each pair to a group, so one
 * card can land in several groups. The groups keep growing across calls until clearSets empties
 * them.
 */
package game.client.phom;

import game.client.cards.Card;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardSorter implements Comparator
{
    /**
     * The single instance, since the constructor is private; compare casts both arguments to Card.
     */
    public static final CardSorter byRank = new CardSorter();
    public static final PointsComparator byPoints = new PointsComparator();
    public static final SuitComparator bySuit = new SuitComparator();

    /**
     * Shared by every caller, filled by classify and emptied only by clearSets.
     */
    public static final Set<Card> equalRank = new HashSet<Card>();
    public static final Set<Card> unrelated = new HashSet<Card>();
    public static final Set<Card> sequential = new HashSet<Card>();

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareRank((Card)o1, (Card)o2);
    }

    private CardSorter()
    {
    }

    public void clearSets()
    {
        equalRank.clear();
        unrelated.clear();
        sequential.clear();
    }

    public void classify(List<Card> cards)
    {
        // Sorts the caller's list in place, so the list passed in is reordered by rank.
        Collections.sort(cards, this);
        for (int i = 0; i < cards.size(); i++)
        {
            for (int j = i + 1; j < cards.size(); j++)
            {
                Card card1 = cards.get(i);
                Card card2 = cards.get(j);
                // comparePoints returns the second card's value minus the first's, so its size is
                // the gap in points between the two cards.
                int compareRank = byPoints.comparePoints(card1, card2);
                if (compareRank == 0)
                {
                    equalRank.add(card1);
                    equalRank.add(card2);
                }
                if (compareRank != 0)
                {
                    int compareSuit = bySuit.compareSuit(card1, card2);
                    if (compareSuit != 0)
                    {
                        unrelated.add(card1);
                        unrelated.add(card2);
                    }
                    else
                    {
                        // A three and a five of spades give a gap of 2 and count as sequential,
                        // while a three and a six of spades give 3 and go to unrelated.
                        if (compareRank == 1 || compareRank == 2 || compareRank == -1 || compareRank == -2)
                        {
                            sequential.add(card1);
                            sequential.add(card2);
                        }
                        else
                        {
                            unrelated.add(card1);
                            unrelated.add(card2);
                        }
                    }
                }
            }
        }
    }

    public int compareRank(Card o1, Card o2)
    {
        // Uses the enum's declaration order with the second card first, so sorting with this puts
        // later-declared ranks ahead.
        return o2.getRank().ordinal() - o1.getRank().ordinal();
    }
}
