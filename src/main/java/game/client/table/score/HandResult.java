/*
 * Immutable result of evaluating a hand: its type, lead card, the evaluated cards and a score.
 * Only getType is exposed, and toString prints the card list.
 */
package game.client.table.score;

import game.client.cards.Card;

import java.util.List;

/**
 * Output of the hand evaluation.
 */
public class HandResult
{
    private final HandType type;
    private final Card lead;
    private final List<Card> cards;
    private final int score;

    public HandResult(HandType type, Card lead, List<Card> cards)
    {
        // -1 marks a result without a point score; HandEvaluator uses this constructor for every
        // hand type except Diem.
        this(type, lead, cards, -1);
    }

    public HandResult(HandType type, Card lead, List<Card> cards, int score)
    {
        this.type = type;
        this.lead = lead;
        this.cards = cards;
        this.score = score;
    }

    public HandType getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return cards.toString();
    }
}
