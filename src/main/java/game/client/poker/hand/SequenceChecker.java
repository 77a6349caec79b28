package game.client.poker.hand;

/**
 * Checks that the three hands are ordered head ≤ middle ≤ tail.
 */
public class SequenceChecker {
	private static final HandComparator comparator = new HandComparator();

	// True when head is weaker than middle or middle is weaker than tail.
	public static boolean isOutOfSequence(HandResult head, HandResult middle, HandResult tail) {
		// Equal hands pass. Only a strictly weaker later hand is out of sequence.
		return comparator.compareHands(head, middle) < 0 || comparator.compareHands(middle, tail) < 0;
	}
}
