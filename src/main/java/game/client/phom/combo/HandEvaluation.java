/*
 * Scores one arrangement of melds so that arrangements can be ranked. The constructor compares
 * every pair of melds and counts their shared cards, weighting each nine times when both melds are
 * same-rank, and totals the melds' card counts, points and kind-based bonus. The priority
 * comparator ranks the lowest overlap score first, then more melds, higher weight, more leftover
 * and higher bonus.
 */
package game.client.phom.combo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * This class represents a snapshot of the hand evaluation
 */
public class HandEvaluation
{
    public static final Comparator<HandEvaluation> byScore = new ScoreComparator();

    public static final Comparator<HandEvaluation> byWeight = new WeightComparator();
    public static final Comparator<HandEvaluation> byBonus = new BonusComparator();
    public static final Comparator<HandEvaluation> byLeftover = new LeftoverComparator();
    public static final Comparator<HandEvaluation> byMeldCount = new MeldCountComparator();

    /**
     * Sorting with this puts any evaluation without shared cards ahead of any with overlap, and
     * each later comparator only breaks ties left by the one before.
     */
    public static final Comparator<HandEvaluation> priority = new ChainedComparator<HandEvaluation>(Arrays.<Comparator<HandEvaluation>>asList(byScore,
        Collections.reverseOrder(byMeldCount),
        Collections.reverseOrder(byWeight),
        Collections.reverseOrder(byLeftover),
        Collections.reverseOrder(byBonus)));

    /**
     * Sum over meld pairs of their shared cards, weighted nine when both melds are same-rank; 0
     * means no two melds share a card.
     */
    private final int score;
    private final int weight;
    /**
     * Cards across all melds minus shared cards counted per pair: a card in two melds counts once,
     * and a card in three melds counts zero times, being counted three times and subtracted for
     * three pairs.
     */
    private final int leftover;
    private final int bonus;
    private final Collection<Meld> melds;

    public HandEvaluation(Set<Meld> melds)
    {
        int meldCommon = 0;
        int meldCardCount = 0;
        int meldPoints = 0;
        int meldBonus = 0;

        int meldScore = 0;

        List<Meld> list = new ArrayList<Meld>(melds);
        // A single meld skips the pair loop and leaves score at 0, while an empty set reaches
        // get(0) below and throws IndexOutOfBoundsException.
        if (list.size() > 1)
        {
            for (int i = 0; i < list.size() - 1; i++)
            {
                Meld a = list.get(i);
                for (int j = i + 1; j < list.size(); j++)
                {
                    Meld b = list.get(j);
                    int size = a.commonCards(b).size();
                    meldCommon += size;
                    // shared cards between two same-rank melds weigh much more
                    if (a.getKind() == b.getKind() && a.getKind() == MeldKind.SAME_RANK)
                    {
                        // Two same-rank melds sharing one card add 9, and a straight and a
                        // same-rank meld sharing one card add 1.
                        meldScore += size * 9;
                    }
                    else
                    {
                        meldScore += size;
                    }
                }
            }

            for (Meld meld : list)
            {
                meldCardCount += meld.size();
                meldPoints += meld.getPoints();
                meldBonus += meldValue(meld);
            }
        }
        else
        {
            Meld meld = list.get(0);
            meldCardCount = meld.size();
            meldPoints = meld.getPoints();
            meldBonus = meldValue(meld);
        }

        this.score = meldScore;
        this.weight = meldPoints;
        this.leftover = meldCardCount - meldCommon;
        this.bonus = meldBonus;
        this.melds = list;
    }

    /**
     * A straight adds 1 whatever its length, a same-rank meld adds its card count, and any other
     * kind adds 0.
     */
    public int meldValue(Meld meld)
    {
        int value = 0;
        switch (meld.getKind())
        {
            case STRAIGHT:
                value = 1;
                break;
            case SAME_RANK:
                value = meld.size();
                break;
        }
        return value;
    }

    public Collection<Meld> getMelds()
    {
        return melds;
    }

    public int getMeldCount()
    {
        return melds.size();
    }

    public boolean isPerfect()
    {
        // True only when no two melds share a card, since any shared card raises the score by at
        // least 1.
        return score == 0;
    }

    public int getScore()
    {
        return score;
    }

    public int getLeftover()
    {
        return leftover;
    }

    public int getWeight()
    {
        return weight;
    }

    public int getBonus()
    {
        return bonus;
    }
}
