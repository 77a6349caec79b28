/*
 * Collects every largest meld in the hand and adds the smaller melds each one can be cut into
 * around the fixed cards and the cards two melds share. It filters those through meldRule, then
 * scores every set of one to three melds that the wrapped set rule accepts, and returns the melds
 * of the one ranked first.
 */
package game.client.phom.combo;

import game.client.cards.Card;
import game.client.util.Combinations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Picks the best way to lay the cards out in melds.
 */
public class ComboFinder
{
    /**
     * Finds the melds in cards, keeps those meldRule accepts, and returns the set of one to three
     * of them that setRule accepts and HandEvaluation.priority ranks first; an empty list when
     * there is none. The fixed cards are the ones a large meld may be cut to free.
     */
    public static Collection<Meld> findMelds(Set<Card> cards, Set<Card> fixed, SetRule<Meld> meldRule, SetRule<Set<Meld>> setRule)
    {
        Set<Meld> found = Sets.newHashSet();
        for (MeldKind kind : MeldKind.values())
        {
            found.addAll(kind.find(cards));
        }
        // Cards that two of the largest melds share.
        Set<Card> shared = Sets.newHashSet();
        for (Meld a : found)
        {
            for (Meld b : found)
            {
                if (a != b)
                {
                    shared.addAll(a.commonCards(b));
                }
            }
        }
        Set<Meld> melds = Sets.newHashSet();
        for (Meld meld : found)
        {
            melds.addAll(meld.expand(fixed, shared));
        }
        // Filtering after expansion means a cut-down meld is judged by meldRule on its own, so it
        // can survive even when its larger parent is rejected.
        melds = Sets.filter(melds, meldRule);

        SetRule<Set<Meld>> rule = new BoundedSizeRule(setRule);
        List<HandEvaluation> evaluations = new ArrayList<HandEvaluation>();
        // Each size is enumerated on its own, so with n melds about n + n(n-1)/2 + n(n-1)(n-2)/6
        // choices are tried; 6 melds give 6 + 15 + 20 = 41.
        for (int size = 1; size <= 3; size++)
        {
            for (Set<Meld> choice : Combinations.combinations(melds, size))
            {
                if (rule.matches(choice))
                {
                    evaluations.add(new HandEvaluation(choice));
                }
            }
        }
        if (evaluations.isEmpty())
        {
            return Collections.emptyList();
        }
        // Collections.min returns the evaluation that priority orders first; among equal ones it
        // keeps the first it met.
        return Collections.min(evaluations, HandEvaluation.priority).getMelds();
    }
}
