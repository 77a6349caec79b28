/*
 * Accepts a set of melds only when each meld holds at most one of the given cards and the melds
 * together hold all of them; an empty card set accepts any melds.
 */
package game.client.phom.combo;

import game.client.cards.Card;

import java.util.Set;

public class CoverRule implements SetRule<Set<Meld>>
{
    private final Set<Card> cards;

    public CoverRule(Set<Card> cards)
    {
        this.cards = cards;
    }

    @Override
    public boolean matches(Set<Meld> t)
    {
        if (!cards.isEmpty())
        {
            Set<Card> covered = Sets.newHashSet();
            for (Meld m : t)
            {
                Set<Card> common = Sets.intersection(m.getCards(), cards);
                if (common.size() > 1)
                {
                    return false;
                }
                covered.addAll(common);
            }
            // Cards {A, B} with one meld holding A and another holding B pass, and one meld
            // holding both fails at once.
            return covered.size() == cards.size();
        }
        return true;
    }
}
