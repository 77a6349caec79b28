package game.client.phom.combo;

import game.client.cards.Card;

import java.util.Set;

/**
 * Accepts a meld that shares fewer than two cards with the given cards; an empty card set accepts
 * every meld.
 */
public class OverlapRule implements SetRule<Meld>
{
    private final Set<Card> cards;

    public OverlapRule(Set<Card> cards)
    {
        this.cards = cards;
    }

    /** Accepts a meld sharing at most one card with the given cards. */
    @Override
    public boolean matches(Meld t)
    {
        return this.cards.isEmpty() || Sets.intersection(t.getCards(), cards).size() < 2;
    }
}
