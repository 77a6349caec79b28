package game.client.poker.hand;

import game.client.cards.Rank;

/**
 * A comparator that order Ranks from highest to lowest.
 */
class DescendingRankComparator extends RankOrder {

  /**
   * A reference to the containing HandEvaluator.
   */
  final HandEvaluator owner;

  /**
   * Creates an instance of a DescendingRankComparator.
   * @param evaluator the containing evaluator
   */
  DescendingRankComparator(HandEvaluator evaluator) {
    owner = evaluator;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compare(Object o1, Object o2) {
    return compareRanks((Rank)o1, (Rank)o2);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareRanks(Rank rank1, Rank rank2) {
    // Negating the base order puts higher ranks first when sorting.
    return -(super.compareRanks(rank1, rank2));
  }
}
