package game.client.poker.hand;

import game.client.cards.Card;
import game.client.cards.Rank;
import game.client.cards.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates a set of poker cards into a hand result.
 */
public class HandEvaluator {

  /**
   * A comparator to compare Ranks
   */
  private final RankOrder rankComparator = new DescendingRankComparator(this);

  /**
   * Evaluates a hand result for the set of cards.
   * @param cards The cards of the hand.
   * @return A HandResult representing the value of the hand.
   */
  public HandResult evaluate(List<Card> cards) {
    
    // Groups cards by rank so pair, trips and quads can be found by list size; each group is sized
    // for the four suits of a rank.
    Map<Rank, List<Card>> cardsByRank =
      new HashMap<Rank, List<Card>>();

    for (Card card : cards) {
      List<Card> cardGroup = cardsByRank.get(card.getRank());

      if (cardGroup == null) {
        cardGroup = new ArrayList<Card>(4);
        cardsByRank.put(card.getRank(), cardGroup);
      }

      cardGroup.add(card);
    }

    HandResult result;

    // findFlush reads the first card, so an empty list throws here rather than returning a result.
    List<Card> flush = findFlush(cards);

    List<Card> straight = findStraight(cards);

    // Straights and flushes only count for a five card hand; any other size, such as a three card
    // slice, is scored by pairs and kickers alone.
    if (cards.size() == 5) {
      if (flush != null && straight != null) {
        // Straight flush
        List<Rank> tiebreakers = toRanks(straight);
        result = new HandResult(HandRank.STRAIGHT_FLUSH, cards, tiebreakers);
      }
      else {
        List<Card> fourOfAKind = findFourOfAKind(cardsByRank);

        if (fourOfAKind != null) {
          // Four of a kind
          List<Card> kicker = new ArrayList<Card>(cards);
          // removeAll compares with equals, so this leaves only the card whose rank differs from
          // the four of a kind.
          kicker.removeAll(fourOfAKind);

          List<Rank> tiebreakers = Arrays.asList(
            fourOfAKind.get(0).getRank(),
            kicker.get(0).getRank());

          // Only the kicker list is passed here, while every other branch passes the full hand.
          result = new HandResult(HandRank.FOUR_OF_A_KIND, kicker, tiebreakers);
        }
        else if (flush != null) {
          // flush
          List<Rank> tiebreakers = new ArrayList<Rank>(cardsByRank.keySet());
          Collections.sort(tiebreakers, rankComparator);
          result = new HandResult(HandRank.FLUSH, cards, tiebreakers);
        }
        else if (straight != null) {
          // straight
          List<Rank> tiebreakers = toRanks(straight);
          result = new HandResult(HandRank.STRAIGHT, cards, tiebreakers);
        }
        else {
          // With neither a straight nor a flush, the hand falls through to the pair based checks.
          result = evaluateHands(cards, cardsByRank);
        }
      }
    }
    else {
      result = evaluateHands(cards, cardsByRank);
    }

    return result;
  }

  /**
   * Removes each rank from cardsByRank as it is used, so later searches and the kicker lists only
   * see the cards that remain.
   */
  private HandResult evaluateHands(
    List<Card> cards,
    Map<Rank, List<Card>> cardsByRank) {

    HandResult result;

    List<Card> threeOfAKind = findThreeOfAKind(cardsByRank);

    if (threeOfAKind != null) {
      Rank rank = threeOfAKind.get(0).getRank();
      // three of a kind
      // full house
      cardsByRank.remove(rank);

      List<Card> pair = findPair(cardsByRank);

      if (pair != null) {
        Rank pairRank = pair.get(0).getRank();
        cardsByRank.remove(pairRank);

        // full house
        result = new HandResult(
          HandRank.FULL_HOUSE,
          cards,
          Arrays.asList(rank, pairRank));
      }
      else {
        // The trips rank is already removed, so the keys left are the kickers; e.g. 7 7 7 K 2
        // gives tiebreakers 7, K, 2.
        List<Rank> kickers = new ArrayList<Rank>(cardsByRank.keySet());
        Collections.sort(kickers, rankComparator);

        List<Rank> tiebreakers = new ArrayList<Rank>(3);
        tiebreakers.add(rank);
        tiebreakers.addAll(kickers);

        // three of a kind
        result = new HandResult(HandRank.THREE_OF_A_KIND, cards, tiebreakers);
      }
    }
    else {
      List<Card> twoPair = findTwoPairs(cardsByRank);

      if (twoPair != null) {
        List<Rank> tiebreakers = new ArrayList<Rank>(3);

        // twoPair holds both cards of each pair, so every rank shows up twice; the second remove
        // returns null and the null check keeps that rank from being added twice.
        for (Card card : twoPair) {
          // remove from map and sort to produce tiebreakers
          List<Card> pair = cardsByRank.remove(card.getRank());

          if (pair != null) {
            tiebreakers.add(pair.get(0).getRank());
          }
        }

        Collections.sort(tiebreakers, rankComparator);
        // After both pairs are removed, at most one rank remains: the kicker, which goes after the
        // two pair ranks sorted high to low.
        tiebreakers.addAll(cardsByRank.keySet());

        // two pair
        result = new HandResult(HandRank.TWO_PAIR, cards, tiebreakers);
      }
      else {
        List<Card> pair = findPair(cardsByRank);

        if (pair != null) {
          List<Rank> tiebreakers = new ArrayList<Rank>(4);
          Rank pairRank = pair.get(0).getRank();
          tiebreakers.add(pairRank);
          cardsByRank.remove(pairRank);

          // The pair rank is removed above, so these keys are only the kickers; e.g. 9 9 A 5 3
          // gives 9, A, 5, 3.
          List<Rank> kickers = new ArrayList<Rank>(cardsByRank.keySet());
          Collections.sort(kickers, rankComparator);

          tiebreakers.addAll(kickers);

          // one pair
          result = new HandResult(HandRank.ONE_PAIR, cards, tiebreakers);
        }
        else {
          // No rank repeats here, so every card's rank is a tiebreaker, sorted highest first.
          List<Rank> tiebreakers = new ArrayList<Rank>(
            cardsByRank.keySet());

          Collections.sort(tiebreakers, rankComparator);

          // high card
          result = new HandResult(HandRank.HIGH_CARD, cards, tiebreakers);
        }
      }
    }
    return result;
  }

  /**
   * Converts a list of cards to ranks.
   * @param cards A list of cards from which the list of ranks is converted.
   * @return The ranks.
   */
  private List<Rank> toRanks(List<Card> cards) {
    List<Rank> ranks = new ArrayList<Rank>(cards.size());

    for (Card card : cards) {
      ranks.add(card.getRank());
    }

    return ranks;
  }

  /**
   * Finds the cards that comprise a straight if any.
   * @param cards The cards to check
   * @return The card that comprise a straight, null if there isn't one
   */
  private List<Card> findStraight(List<Card> cards) {
    List<Card> straight;

    // A new finder is made for each call because StraightFinder keeps state from the cards added
    // to it.
    StraightFinder finder = new StraightFinder();

    boolean fail = false;

    for (Card card : cards) {
      // A duplicate rank rules out a straight, so the loop stops at the first repeated rank.
      if (!finder.addCard(card)) {
        fail = true;
        break;
      }
    }

    if (fail) {
      straight = null;
    }
    else if (finder.isStraight()) {
      straight = finder.getCards();
    }
    else {
      straight = null;
    }

    return straight;
  }

  /**
   * Checks whether all the cards are of the same suit.
   * @param cards The cards to check
   * @return The cards that comprise a flush, null if there is no flush
   */
  private List<Card> findFlush(List<Card> cards) {

    Card card = cards.get(0);
    Suit suit = card.getSuit();

    boolean isFlush = true;

    for (Card anotherCard : cards) {
      if (anotherCard.getSuit() != suit) {
        isFlush = false;
        break;
      }
    }

    // Returns the same list that was passed in, not a copy.
    return isFlush ? cards : null;
  }

  /**
   * Finds two cards of the same rank.
   * @param cardsByRank A mapping of Rank to Card list.
   * @return A pair of cards if found, null otherwise.
   */
  private List<Card> findPair(Map<Rank, List<Card>> cardsByRank) {
    List<Card> pair = null;

    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      // Only a group of exactly two counts as a pair, so three or four of a kind are not returned
      // here.
      if (entry.getValue().size() == 2) {
        pair = entry.getValue();
        break;
      }
    }

    return pair;
  }

  /**
   * Finds two separate pairs.
   * @param cardsByRank A mapping of rank to cards.
   * @return The two pairs, null if they're not present
   */
  private List<Card> findTwoPairs(Map<Rank, List<Card>> cardsByRank) {
    List<Card> cards = new ArrayList<Card>(4);

    int pairs = 0;

    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      // Stops after two pairs, so at most four cards are collected.
      if (entry.getValue().size() == 2) {
        ++pairs;
        cards.addAll(entry.getValue());

        if (pairs == 2) {
          break;
        }
      }
    }

    if (pairs != 2) {
      cards = null;
    }

    return cards;
  }

  /**
   * Finds four cards of the same rank.
   * @param cardsByRank A mapping of rank to cards.
   * @return The four of a kind cards if present, null otherwise.
   */
  private List<Card> findFourOfAKind(Map<Rank, List<Card>> cardsByRank) {
    List<Card> fourOfAKind = null;

    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 4) {
        fourOfAKind = entry.getValue();
        break;
      }
    }
    return fourOfAKind;
  }

  /**
   * Finds three cards of the same rank.
   * @param cardsByRank A mapping of rank to cards.
   * @return The three of a kind cards if present, null otherwise.
   */
  private List<Card> findThreeOfAKind(Map<Rank, List<Card>> cardsByRank) {
    List<Card> threeOfAKind = null;

    for (Map.Entry<Rank, List<Card>> entry : cardsByRank.entrySet()) {
      if (entry.getValue().size() == 3) {
        threeOfAKind = entry.getValue();
        break;
      }
    }
    return threeOfAKind;
  }
}
