/*
 * Returns true for each card that should sort into the front group.
 */
package game.client.rules;

import game.client.cards.Card;

/**
 * Marks the cards PriorityComparator puts ahead of the others.
 */
interface PriorityRule {
	boolean isPriority(Card card);
}
