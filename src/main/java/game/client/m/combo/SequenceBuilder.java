/*
 * Checks whether a set of cards forms one unbroken run of distinct ranks and, if so, lists it
 * lowest first with its top rank. Cards go in through addCard, which records each rank once.
 * buildSequence then walks a highest-first rank list chosen by whether ace sits above king or
 * below deuce, and fillSequence appends cards until a gap. Because buildSequence appends to the
 * shared sequence and may decrement cardCount, it should run once, after every card is added.
 */
package game.client.m.combo;

import game.client.cards.Card;
import game.client.cards.Rank;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SequenceBuilder {

	/**
	 * Each holds its rank once that rank is added and stays null otherwise, so the lists in
	 * buildSequence show gaps as nulls.
	 */
	private Rank aceCard;
	private Rank deuceCard;
	private Rank threeCard;
	private Rank fourCard;
	private Rank fiveCard;
	private Rank sixCard;
	private Rank sevenCard;
	private Rank eightCard;
	private Rank nineCard;
	private Rank tenCard;
	private Rank jackCard;
	private Rank queenCard;
	private Rank kingCard;

	/**
	 * Counts every addCard call, duplicates included, so a duplicate makes the final count check
	 * fail.
	 */
	private int cardCount;
	private Rank topRank;

	private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>(); 

	private final List<Card> sequence = new ArrayList<Card>();
	
	public SequenceBuilder() {
	}


	public boolean addCard(Card card) {
		
		boolean ok = true;
		
		cardCount++;
		
		Rank rank = card.getRank();
		cardsByRank.put(rank, card);
		
		switch (rank) {

		case ACE:
			if (aceCard == null) {
				aceCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case DEUCE:
			if (deuceCard == null) {
				deuceCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case THREE:
			if (threeCard== null) {
				threeCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case FOUR:
			if (fourCard == null) {
				fourCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case FIVE:
			if (fiveCard == null) {
				fiveCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case SIX:
			if (sixCard == null) {
				sixCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case SEVEN:
			if (sevenCard == null) {
				sevenCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case EIGHT:
			if (eightCard == null) {
				eightCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case NINE:
			if (nineCard == null) {
				nineCard = rank;
			} else {
				ok = false;
			}
			
			break;
			
		case TEN:
			if (tenCard == null) {
				tenCard = rank;
			} else {
				ok = false;
			}

			break;
			
		case JACK:
			if (jackCard == null) {
				jackCard = rank;
			} else {
				ok = false;
			}

			break;
			
		case QUEEN:
			if (queenCard == null) {
				queenCard = rank;
			} else {
				ok = false;
			}

			break;
			
		case KING:
			if (kingCard == null) {
				kingCard = rank;
			} else {
				ok = false;
			}

			break;
			
		default:
			ok = false;
			break;
			
		}
		
		return ok;
		
	}

	public Rank getTopRank() {
		return topRank;
	}

	public boolean buildSequence() {

		boolean ok = false;
		List<Rank> ranks;
		if (aceCard != null) {

			boolean hasDeuce = (deuceCard != null);
			boolean hasKing = (kingCard != null);
			
			// Ace needs exactly one neighbour: with king it ranks high, with deuce it ranks low,
			// and with both or neither the set is rejected.
			if (!(!hasKing && !hasDeuce) && !(hasKing && hasDeuce)) {
				
				if (hasKing) {
					ranks = Arrays.asList(new Rank[] { kingCard, queenCard, jackCard,
									tenCard, nineCard, eightCard, sevenCard,
									sixCard, fiveCard});

					topRank = aceCard;
					sequence.add(cardsByRank.get(aceCard));
					// Ace is already placed as the top, so the remaining count must match the
					// cards from king downward; e.g. Q,K,A: count 3 becomes 2, and the fill adds K
					// and Q.
					cardCount--;
					
					ok = fillSequence(ranks);
					
				} else if (hasDeuce) {
					// Ace comes last, below deuce: A,2,3,4,5 finds FIVE as the top and adds
					// 4,3,2,A for a count of 5.
					ranks = Arrays.asList(new Rank[] { tenCard, nineCard, eightCard,
							sevenCard, sixCard, fiveCard, fourCard, 
							threeCard, deuceCard, aceCard});
					
					ok = fillSequence(ranks);
					
				}
			}
				
		} else {
			ranks = Arrays.asList(new Rank[] { kingCard, queenCard, jackCard, 
				tenCard, nineCard, eightCard, sevenCard, sixCard, fiveCard, 
				fourCard, threeCard, deuceCard});
			
			ok = fillSequence(ranks);
		}
		
		return ok;
	}

	public List<Card> getSequence() {

		// Returns a new list with the lowest rank first, reversing the highest-first build order.
		List<Card> reversed = new ArrayList<Card>();
		
		int index = sequence.size() - 1;
		while (index != -1) {
			
			reversed.add(sequence.get(index));
			index--;
		}
		
		return reversed;
	}

	//ranks is ordered highest first, missing ranks are null
	private boolean fillSequence(List<Rank> ranks) {

		boolean ok = true;
		int count = 0;
		
		Iterator<Rank> iter = ranks.iterator();

		// Skipped when the ace-high case has already set the top; otherwise the first present rank
		// becomes the top.
		if (topRank == null) {
			
			while (iter.hasNext()) {
				Rank rank = iter.next();

				if (rank != null) {

					topRank = rank;
					sequence.add(cardsByRank.get(topRank));
					
					count++;
					break;

				}
			}
		}
		
		while (iter.hasNext()) {
			Rank next = iter.next();

			if (next != null) {

				sequence.add(cardsByRank.get(next));

				count++;

			} else if (count != 0) {

				// A null after the run has started ends it, and any card left unplaced makes count
				// fall short of cardCount; e.g. 3 and 5 stop at the missing four with a count of
				// 1.
				break;

			}
		}
		
		if (count != cardCount) {
			ok = false;
		}
		
		return ok;
		
	}
}
