package game.client.poker.hand;

import game.client.cards.Card;
import game.client.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Determines whether a set of cards forms a straight.
 */
public class StraightFinder {
  /**
   * Ranks seen so far, Ace - King
   */
  private Rank ace, deuce, three, four, five, six, seven,
    eight, nine, ten, jack, queen, king;

  /**
   * Counts every addCard call, including rejected duplicates; fillStraight succeeds only when the
   * run length equals this count.
   */
  private int cardCount;

  private Rank highRank;

  /**
   * A mapping of Rank to Card.
   */
  private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();

  /**
   * The final cards of the straight, if any.
   */
  private final List<Card> cards = new ArrayList<Card>();

  /**
   * Adds cards to be counted in the straight.
   * @param cards The cards to add.
   * @return True if all cards were added and they form a straight, false
   * otherwise.
   */
  public boolean addCards(Collection<Card> cards) {
    boolean returnValue = true;

    for (Card card : cards) {
      if (!addCard(card)) {
        returnValue = false;
        break;
      }
    }

    return returnValue? isStraight() : returnValue;
  }

  /**
   * Adds a card to be counted in the straight.
   * @param card The card to add.
   * @return True if no card of the same rank has been added yet, false
   * otherwise.
   */
  public boolean addCard(Card card) {
    ++cardCount;
    // assume straight doesn't fail
    boolean returnValue = true;

    Rank rank = card.getRank();

    // if this rank already exists then the straight fails
    Card existingCard = cardsByRank.put(rank, card);

    if (existingCard != null) {
      // straight fails
      returnValue = false;
    }
    else {
      switch (rank) {
        case ACE:
          if (ace == null) {
            ace = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case DEUCE:
          if (deuce == null) {
            deuce = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case THREE:
          if (three == null) {
            three = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case FOUR:
          if (four == null) {
            four = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case FIVE:
          if (five == null) {
            five = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case SIX:
          if (six == null) {
            six = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case SEVEN:
          if (seven == null) {
            seven = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case EIGHT:
          if (eight == null) {
            eight = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case NINE:
          if (nine == null) {
            nine = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case TEN:
          if (ten == null) {
            ten = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case JACK:
          if (jack == null) {
            jack = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case QUEEN:
          if (queen == null) {
            queen = rank;
          }
          else {
            returnValue = false;
          }
          break;
        case KING:
          if (king == null) {
            king = rank;
          }
          else {
            returnValue = false;
          }
          break;
        // Any rank not listed above is rejected as not part of a straight.
        default:
          returnValue = false;
          break;
      }
    }
    return returnValue;
  }

  /**
   * Returns true if the set of cards is a straight.
   * @return True if the added cards form a straight.
   */
  public boolean isStraight() {
    boolean result;

    // An ace can only join a run that reaches a king or a deuce; with neither, it cannot be next
    // to any other card.
    if (ace != null) {
      // first straight scenario: KQJT9876543A
      // second straight scenario: 23456789TJQKA

      boolean hasDeuce = deuce != null;
      boolean hasK = king != null;

      if (hasK || hasDeuce) {
        // If both king and deuce are present, the ace is treated as high, so a hand like A K 2 is
        // only a straight if the run goes all the way through from K to 2.
        if (hasK && hasDeuce) {
          // valid straight is KQJT9876543A
          List<Rank> orderedRanks = Arrays.asList(
            king, queen, jack, ten, nine, eight, seven, six, five, four,
            three, deuce);

          // The ace counts as the high card above the king. It is added first and cardCount is
          // reduced, so fillStraight only has to match the rest of the run.
          highRank = ace;
          cards.add(cardsByRank.get(ace));
          // The ace is already counted in cards, so it is taken out of the count fillStraight has
          // to match.
          --cardCount;
          result = fillStraight(orderedRanks);
        }
        else if (hasK) {
          // valid straight is KQJT9876543A
          List<Rank> orderedRanks = Arrays.asList(
            king, queen, jack, ten, nine, eight, seven, six, five, four,
            three, deuce);

          highRank = ace;
          cards.add(cardsByRank.get(ace));
          --cardCount;
          result = fillStraight(orderedRanks);
        }
        else {
          // valid straight is 23456789TJQKA
          List<Rank> orderedRanks = Arrays.asList(
            queen, jack, ten, nine, eight, seven, six, five, four,
            three, deuce, ace);
          result = fillStraight(orderedRanks);
        }
      }
      else {
        result = false;
      }
    }
    else {
      // valid straight is KQJT98765432
      List<Rank> orderedRanks = Arrays.asList(
        king, queen, jack, ten, nine, eight, seven, six, five, four,
        three, deuce);
      result = fillStraight(orderedRanks);
    }

    return result;
  }

  /**
   * The final cards of the straight, if any.
   * @return The cards collected while checking for a straight.
   */
  public List<Card> getCards() {
    return cards;
  }

  /**
   * Fills in a straight determined by looking at the order of a ranks.
   * @param orderedRanks A collection of ranks to attempt to build a straight
   * from.
   * @return True if a straight can be formed with the ordered ranks.
   */
  private boolean fillStraight(List<Rank> orderedRanks) {
    // Because cardCount is compared at the end, each call to isStraight adds to the same cards
    // list; calling it twice on one finder adds the cards again.
    int foundCards = 0;

    // one iterator, so the run continues right after the high rank
    Iterator<Rank> iterator = orderedRanks.iterator();

    // if a high rank hasn't been found yet
    if (highRank == null) {
      // find the next rank that isn't null
      while (iterator.hasNext()) {
        Rank rank = iterator.next();
        if (rank != null) {
          highRank = rank;
          cards.add(cardsByRank.get(rank));
          ++foundCards;
          break;
        }
      }
    }

    // Collects ranks in order until the first gap after the run begins, so the run must be
    // unbroken; e.g. K Q J T 8 stops at the missing 9 with 4 found against 5 added.
    while (iterator.hasNext()) {
      Rank rank = iterator.next();
      if (rank != null) {
        cards.add(cardsByRank.get(rank));
        ++foundCards;
      }
      else if (foundCards != 0) {
        break;
      }
    }

    // Succeeds only when the unbroken run covers every card that was added.
    return foundCards == cardCount;
  }
  
}
