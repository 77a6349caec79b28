package game.client.poker.hand;

import game.client.cards.Card;

import java.util.List;

/**
 * Splits an ordered 13 card hand into two five card hands and a three card
 * hand so they can be evaluated.
 */
public class HandSlices {

  /**
   * Takes the first five cards of an ordered list of cards.
   * @param cards The ordered cards.
   * @return A view of the cards at positions 0 to 4.
   */
  public static List<Card> takeFirstFive(List<Card> cards) {
    // Returns a subList view, so changes write through to the backing list; the list must hold at
    // least 5 cards or this throws IndexOutOfBoundsException.
    return cards.subList(0, 5);
  }

  public static List<Card> takeSecondFive(List<Card> cards) {
    // View of positions 5 to 9; the list needs at least 10 cards.
    return cards.subList(5, 10);
  }

  public static List<Card> takeLastThree(List<Card> cards) {
    // View of positions 10 to 12; the list needs at least 13 cards.
    return cards.subList(10, 13);
  }
}
