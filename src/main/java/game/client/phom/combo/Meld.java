/*
 * Represents a group of cards of one kind, with its point total fixed at construction through
 * CardScores. Equality and hash code depend only on the card set, so two melds holding the same
 * cards but of different kinds are equal and collapse to one entry in a hash set. A meld of more
 * than three cards can be broken into smaller melds by its kind.
 */
package game.client.phom.combo;

import game.client.cards.Card;

import java.util.Collections;
import java.util.Set;

public class Meld
{
    private final Set<Card> cards;
    private final MeldKind kind;
    private final int points;

    Meld(Set<Card> cards, MeldKind kind)
    {
        // Wraps the given set as a read-only view without copying it, so later changes to that set
        // show through here and shift the hash code, while points keep their first value.
        this.cards = Collections.unmodifiableSet(cards);
        this.kind = kind;
        this.points = CardScores.totalValue(this.cards);
    }

    Set<Meld> expand(Set<Card> keys, Set<Card> main)
    {
        // A meld of three cards or fewer comes back alone in a new set, and a larger one is passed
        // to its kind's split together with the key and main cards.
        return !isLarge() ? Sets.setOf(this) : kind.split(this, keys, main);
    }

    public Set<Card> getCards()
    {
        return cards;
    }

    public MeldKind getKind()
    {
        return kind;
    }

    public int size()
    {
        return cards.size();
    }

    public int getPoints()
    {
        return points;
    }

    public boolean contains(Card card)
    {
        return cards.contains(card);
    }

    public boolean isLarge()
    {
        return size() > 3;
    }

    public Set<Card> commonCards(Meld other)
    {
        // Returns a new set, so changing it leaves both melds untouched.
        return Sets.intersection(cards, other.cards);
    }

    @Override
    public String toString()
    {
        return cards.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean eq;
        if (o == this)
        {
            eq = true;
        }
        else if (!(o instanceof Meld))
        {
            eq = false;
        }
        else
        {
            Meld other = (Meld)o;
            eq = this.cards.equals(other.cards);
        }
        return eq;
    }

    @Override
    public int hashCode()
    {
        return cards.hashCode();
    }
}
