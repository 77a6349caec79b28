/*
 * Searches a player's cards for hands that can answer a played hand. collectCandidates draws
 * combinations from Combinations and classifies each with CardType.classify. It keeps those that
 * HandComparator ranks above the played cards, and for some played types it also adds hands of
 * later types in CardType.SEQUENCE without comparing them. findBestResponse can then keep only
 * candidates holding a required card, and returns the one whose lowest card has the smallest
 * CardRanker value. findFourStraightCouple is a separate search for one qualifying combination.
 */
package game.client.rules;

import game.client.cards.Card;
import game.client.util.Combinations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HandSearch {

    private static final HandComparator handComparator = new HandComparator();

    /**
     * Returns null when either list is null or empty, and an empty list when the played cards are
     * uncategorized or no candidate qualifies. Otherwise it returns one candidate's cards.
     * restrictTo must not be null.
     */
    public static List<Card> findBestResponse(List<Card> available, List<Card> played, List<Card> restrictTo)
    {
        List response = null;
        Object tmp = new ArrayList();
        if(available == null || available.size() == 0 || played == null || played.size() == 0)
            response = null;
        else
        {
            // The caller's list is sorted in place, ascending by CardRanker value, before any
            // combinations are drawn from it, so the caller sees its list reordered.
            Collections.sort(available, new RankComparator());
            CardType cardType = CardType.classify(played);
            if(cardType == CardType.UNCATEGORIZED)
                response = Collections.emptyList();
            else
            {
                // The played cards are passed as collectCandidates' restrictTo parameter; this
                // method's own restrictTo is applied only afterwards, as a filter.
                List responseHands = collectCandidates(available, played);
                if(restrictTo.size() != 0)
                {
                    Iterator iterator = responseHands.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        Set hand = (Set)iterator.next();
                        // A hand is added once for each restricted card it contains, so a pair
                        // holding two required cards appears twice. The duplicates do not change
                        // which hand the loop below picks.
                        Iterator restrictIterator = restrictTo.iterator();
                        while(restrictIterator.hasNext()) 
                        {
                            Card restr = (Card)restrictIterator.next();
                            if(hand.contains(restr))
                                ((List) (tmp)).add(hand);
                        }
                    } while(true);
                    responseHands = ((List) (tmp));
                }
                if(responseHands.size() == 0)
                    response = Collections.emptyList();
                else
                if(responseHands.size() > 1)
                {
                    // The search starts from the first candidate and switches only when a later
                    // one has a strictly lower lowest card. For example, candidates whose lowest
                    // cards are 6, 4 and 4 give the first 4-hand, and a hand whose lowest card is
                    // a deuce (20) loses to any other.
                    Hand lowest = new Hand(new ArrayList((Collection)responseHands.get(0)));
                    Iterator iterator = responseHands.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        Set tmpHand = (Set)iterator.next();
                        Hand current = new Hand(new ArrayList(tmpHand));
                        if(lowest.compareLowest(current) <= 0)
                            current = lowest;
                        lowest = current;
                    } while(true);
                    // This list comes through Hand, so it is an unmodifiable view. The
                    // single-candidate branch below returns a fresh ArrayList instead.
                    response = lowest.getCards();
                } else
                {
                    List responseHand = responseHands.size() < 1 ? Collections.emptyList() : new ArrayList((Collection)responseHands.get(0));
                    response = responseHand;
                }
            }
        }
        return response;
    }

    /**
     * Here restrictTo is the hand to beat, not a filter. The method returns the cards of the first
     * combination, in Combinations' order, that classifies as FOUR_STRAIGHT_COUPLE and, when
     * restrictTo is non-empty, also beats restrictTo. An empty list means none was found.
     */
    public static List<Card> findFourStraightCouple(List<Card> cards, List<Card> restrictTo)
    {
        List response = new ArrayList();
        if(restrictTo.size() == 0)
        {
            Iterator iterator = Combinations.combinations(cards, CardType.FOUR_STRAIGHT_COUPLE.getCount()).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Set combo = (Set)iterator.next();
                CardType ct = CardType.classify(combo);
                if(ct == CardType.FOUR_STRAIGHT_COUPLE)
                {
                    response.addAll(combo);
                    break;
                }
            } while(true);
        } else
        {
            Iterator iterator = Combinations.combinations(cards, CardType.FOUR_STRAIGHT_COUPLE.getCount()).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Set combo = (Set)iterator.next();
                CardType ct = CardType.classify(combo);
                // Against another FOUR_STRAIGHT_COUPLE the highest cards decide, while other types
                // go through HandRule. An uncategorized restrictTo compares as 0, so nothing ever
                // beats it.
                if(ct == CardType.FOUR_STRAIGHT_COUPLE && handComparator.compareHands(new Hand(new ArrayList(combo)), new Hand(restrictTo)) > 0)
                {
                    response.addAll(combo);
                    break;
                }
            } while(true);
        }
        return response;
    }

    /**
     * Here restrictTo is the played hand, and each candidate is a Set of cards drawn from
     * available.
     */
    private static List<Set<Card>> collectCandidates(List<Card> available, List<Card> restrictTo)
    {
        List hands = new ArrayList();
        CardType pt = CardType.classify(restrictTo);
        // HEO is handled separately because its candidates are not limited to the played hand's
        // size.
        if(pt != CardType.HEO)
        {
        	CardType nextPt;
            Iterator iterator = Combinations.combinations(available, restrictTo.size()).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Set set = (Set)iterator.next();
                nextPt = CardType.classify(set);
                // A combination is kept only if HandComparator ranks it above the played hand and
                // its type matches the played type. A COUPLE_HEO against a COUPLE, or an HEO
                // against a SINGLE, also counts as a match. For example, a pair of sevens passes
                // against a pair of fives because same-type hands compare by their highest cards.
                if(nextPt != pt && (pt != CardType.COUPLE || nextPt != CardType.COUPLE_HEO) && (pt != CardType.SINGLE || nextPt != CardType.HEO) || handComparator.compareHands(new Hand(new ArrayList(set)), new Hand(restrictTo)) <= 0)
                    continue;
                hands.add(set);
            } while(true);
            if(pt == CardType.COUPLE_HEO || pt == CardType.THREE_STRAIGHT_COUPLE || pt == CardType.QUADRO)
            {
                // also take the first combination found of a later type in SEQUENCE
                int ptIdx = CardType.SEQUENCE.indexOf(pt);
                // The extra step for COUPLE_HEO skips the entry right after it in SEQUENCE. If the
                // played type is absent from SEQUENCE, indexOf gives -1 and the scan starts at
                // index 0, or index 1 for COUPLE_HEO.
                if(pt == CardType.COUPLE_HEO)
                    ptIdx++;
                search_loop:
                for(int i = ptIdx + 1; i < CardType.SEQUENCE.size(); i++)
                {
                    nextPt = CardType.SEQUENCE.get(i);
                    Iterator comboIterator = Combinations.combinations(available, nextPt.getCount()).iterator();
                    do
                    {
                        if(!comboIterator.hasNext())
                            break;
                        Set set = (Set)comboIterator.next();
                        CardType nextType = CardType.classify(set);
                        if(nextType == nextPt)
                        {
                            hands.add(set);
                            // The labelled break ends both loops at the first match. At most one
                            // extra hand is added, and it is never compared against the played
                            // cards.
                            break search_loop;
                        }
                    } while(true);
                }

            }
        } else
        {
            Card card;
            for(Iterator iterator = available.iterator(); iterator.hasNext();)
            {
                card = (Card)iterator.next();
                // Each card that classifies as HEO on its own and beats the played hand becomes a
                // one-card candidate. Because findBestResponse sorted available first, these come
                // in ascending rank order.
                if(CardType.classify(Arrays.asList(card)) != CardType.HEO)
                    continue;
                Set set = new HashSet();
                set.add(card);
                if(handComparator.compareHands(new Hand(new ArrayList(set)), new Hand(restrictTo)) > 0)
                    hands.add(set);
            }

            // Every combination of every type in SEQUENCE is then added without comparing it to
            // the played hand, so these hands compete only on their lowest card in
            // findBestResponse.
            Iterator iterator = CardType.SEQUENCE.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                CardType ct = (CardType)iterator.next();
                Iterator comboIterator = Combinations.combinations(available, ct.getCount()).iterator();
                do
                {
                    if(!comboIterator.hasNext())
                        break;
                    Set set = (Set)comboIterator.next();
                    CardType nextType = CardType.classify(set);
                    if(nextType == ct)
                        hands.add(set);
                } while(true);
            } while(true);
        }
        return hands;
    }

}
