/*
 * Exposes one shared CardComparator for rank-then-suit ordering.
 */
package game.client.rules;

public class CardComparators {

    public static final CardComparator DEFAULT_COMPARATOR = new CardComparator();

}
