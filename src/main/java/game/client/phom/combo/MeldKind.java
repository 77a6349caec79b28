/*
 * Finds melds in a hand by kind. groups returns the largest same-rank sets or same-suit runs, and
 * find wraps them as Meld objects. Given one of those melds, split adds the smaller melds from
 * parts that free a fixed card or a card another meld also wants. Runs are found by sorting one
 * suit with CardPointsComparator and checking that each card's RankPoints value is one above the
 * card before it.
 */
package game.client.phom.combo;

import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.cards.Suit;
import game.client.phom.RankPoints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The two kinds of meld: three or four cards of one rank, or a run of three or more cards of one
 * suit in sequence, the ace counting only below the deuce.
 */
public enum MeldKind
{
    SAME_RANK
    {
        @Override
        List<Set<Card>> groups(Set<Card> cards)
        {
            MultiMap<Rank, Card> byRank = new MultiMap<Rank, Card>();
            for (Card card : cards)
            {
                byRank.put(card.getRank(), card);
            }
            List<Set<Card>> groups = new ArrayList<Set<Card>>();
            for (Rank rank : byRank.keys())
            {
                // Only ranks held three or more times become a group, so a pair yields nothing.
                if (byRank.get(rank).size() >= 3)
                {
                    groups.add(Sets.copyOf(byRank.get(rank)));
                }
            }
            return groups;
        }

        @Override
        List<Set<Card>> parts(Meld meld)
        {
            // A meld of four gives the four melds of three.
            List<Set<Card>> parts = new ArrayList<Set<Card>>();
            for (Card card : meld.getCards())
            {
                // Each part is a fresh copy of the meld's cards minus one card, so removing that
                // card leaves the meld itself untouched.
                Set<Card> part = Sets.copyOf(meld.getCards());
                part.remove(card);
                parts.add(part);
            }
            return parts;
        }
    },
    STRAIGHT
    {
        @Override
        List<Set<Card>> groups(Set<Card> cards)
        {
            MultiMap<Suit, Card> bySuit = new MultiMap<Suit, Card>();
            for (Card card : cards)
            {
                bySuit.put(card.getSuit(), card);
            }
            List<Set<Card>> groups = new ArrayList<Set<Card>>();
            for (Suit suit : bySuit.keys())
            {
                List<Card> sorted = sorted(bySuit.get(suit));
                int start = 0;
                // The loop runs one past the end so the final run is closed; for points
                // 3,4,5,7,8,9,10 it emits 3-5 at i = 3 and 7-10 at i = 7.
                for (int i = 1; i <= sorted.size(); i++)
                {
                    // A run ends at the last card or where the next card does not follow on.
                    if (i == sorted.size() || points(sorted.get(i)) != points(sorted.get(i - 1)) + 1)
                    {
                        if (i - start >= 3)
                        {
                            groups.add(Sets.copyOf(sorted.subList(start, i)));
                        }
                        // start moves to the first card of the next candidate run whether or not
                        // the run just closed was long enough.
                        start = i;
                    }
                }
            }
            return groups;
        }

        @Override
        List<Set<Card>> parts(Meld meld)
        {
            // Every shorter run of three or more inside the meld.
            List<Card> sorted = sorted(meld.getCards());
            List<Set<Card>> parts = new ArrayList<Set<Card>>();
            for (int from = 0; from < sorted.size(); from++)
            {
                // to starts three past from, so every part has at least three cards, and the size
                // check drops the whole run itself; a run of five gives 3-card parts at offsets 0,
                // 1 and 2 and 4-card parts at offsets 0 and 1, five in all.
                for (int to = from + 3; to <= sorted.size(); to++)
                {
                    if (to - from < sorted.size())
                    {
                        parts.add(Sets.copyOf(sorted.subList(from, to)));
                    }
                }
            }
            return parts;
        }
    };

    /**
     * The largest melds of this kind in the cards.
     */
    abstract List<Set<Card>> groups(Set<Card> cards);

    /**
     * The smaller melds of this kind that a large meld holds.
     */
    abstract List<Set<Card>> parts(Meld meld);

    Set<Meld> find(Set<Card> cards)
    {
        Set<Meld> melds = Sets.newHashSet();
        for (Set<Card> group : groups(cards))
        {
            melds.add(new Meld(group, this));
        }
        return melds;
    }

    /**
     * The meld itself and each smaller meld of it that frees one of the keys (the fixed cards) or
     * of the main cards (those another meld also wants); freeing any other card only loses
     * points.
     */
    Set<Meld> split(Meld meld, Set<Card> keys, Set<Card> main)
    {
        Set<Meld> melds = Sets.setOf(meld);
        for (Set<Card> part : parts(meld))
        {
            Set<Card> freed = Sets.copyOf(meld.getCards());
            freed.removeAll(part);
            // For a run of 3-6 with the 6 in keys, the part 3-5 frees the 6 and is kept, while the
            // part 4-6 frees only the 3 and is kept only if the 3 is a key or main card.
            if (!Collections.disjoint(freed, keys) || !Collections.disjoint(freed, main))
            {
                melds.add(new Meld(part, this));
            }
        }
        return melds;
    }

    private static List<Card> sorted(Collection<Card> cards)
    {
        // Sorting a copy leaves the caller's collection unchanged; the run check in groups expects
        // this order to ascend by the same values that points returns.
        List<Card> list = Lists.copyToList(cards);
        Collections.sort(list, new CardPointsComparator());
        return list;
    }

    private static int points(Card card)
    {
        return RankPoints.rankValue(card.getRank());
    }
}
