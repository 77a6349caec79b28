/*
 * Defines the fixed set of 52 playing cards as singletons built once in the static block, so every
 * Card in the program is one of these constants and identity serves as equality. find reaches a
 * card by rank and suit through the CARDS_BY_RANK index, and ALL_CARDS lists the whole deck. Each
 * card renders either as a display name taken from the Rank and Suit lookup tables or as a
 * two-character code. Ordering compares rank ordinals only, with higher ordinals first, and
 * ignores suit.
 */
package game.client.cards;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final with a private constructor, so no subclasses or extra instances exist beyond the constants
 * below; the raw Comparable means compareTo takes Object and casts it.
 */
public final class Card implements Comparable {

    /**
     * Delegates to compareRank; an argument that is not a Card fails the cast with
     * ClassCastException, and two cards of the same rank compare as 0 even though equals treats
     * them as different.
     */
    @Override
    public int compareTo(Object otherCard) {
        return compareRank((Card) otherCard);
    }

    /**
     * One constant per rank and suit, declared blank final and assigned in the static block near
     * the end of the class, since a blank static final must be set exactly once during class
     * initialization.
     */
    public static final Card ACE_OF_SPADES;
    public static final Card DEUCE_OF_SPADES;
    public static final Card THREE_OF_SPADES;
    public static final Card FOUR_OF_SPADES;
    public static final Card FIVE_OF_SPADES;
    public static final Card SIX_OF_SPADES;
    public static final Card SEVEN_OF_SPADES;
    public static final Card EIGHT_OF_SPADES;
    public static final Card NINE_OF_SPADES;
    public static final Card TEN_OF_SPADES;
    public static final Card JACK_OF_SPADES;
    public static final Card QUEEN_OF_SPADES;
    public static final Card KING_OF_SPADES;
    public static final Card ACE_OF_CLUBS;
    public static final Card DEUCE_OF_CLUBS;
    public static final Card THREE_OF_CLUBS;
    public static final Card FOUR_OF_CLUBS;
    public static final Card FIVE_OF_CLUBS;
    public static final Card SIX_OF_CLUBS;
    public static final Card SEVEN_OF_CLUBS;
    public static final Card EIGHT_OF_CLUBS;
    public static final Card NINE_OF_CLUBS;
    public static final Card TEN_OF_CLUBS;
    public static final Card JACK_OF_CLUBS;
    public static final Card QUEEN_OF_CLUBS;
    public static final Card KING_OF_CLUBS;
    public static final Card ACE_OF_DIAMONDS;
    public static final Card DEUCE_OF_DIAMONDS;
    public static final Card THREE_OF_DIAMONDS;
    public static final Card FOUR_OF_DIAMONDS;
    public static final Card FIVE_OF_DIAMONDS;
    public static final Card SIX_OF_DIAMONDS;
    public static final Card SEVEN_OF_DIAMONDS;
    public static final Card EIGHT_OF_DIAMONDS;
    public static final Card NINE_OF_DIAMONDS;
    public static final Card TEN_OF_DIAMONDS;
    public static final Card JACK_OF_DIAMONDS;
    public static final Card QUEEN_OF_DIAMONDS;
    public static final Card KING_OF_DIAMONDS;
    public static final Card ACE_OF_HEARTS;
    public static final Card DEUCE_OF_HEARTS;
    public static final Card THREE_OF_HEARTS;
    public static final Card FOUR_OF_HEARTS;
    public static final Card FIVE_OF_HEARTS;
    public static final Card SIX_OF_HEARTS;
    public static final Card SEVEN_OF_HEARTS;
    public static final Card EIGHT_OF_HEARTS;
    public static final Card NINE_OF_HEARTS;
    public static final Card TEN_OF_HEARTS;
    public static final Card JACK_OF_HEARTS;
    public static final Card QUEEN_OF_HEARTS;
    public static final Card KING_OF_HEARTS;
    /**
     * All 52 cards, ordered spades, clubs, diamonds, hearts, each suit running from ace to king.
     */
    public static final Card[] ALL_CARDS;
    /**
     * Index from rank to its four cards in the same suit order as ALL_CARDS, so find scans at most
     * four cards instead of 52.
     */
    private static final Map<Rank, List<Card>> CARDS_BY_RANK;

    protected char[] suitChars = new char[]{'c', 's', 'h', 'd'};
    protected char[] rankChars = new char[]{
            '1', '2', '3', '4', '5', '6', '7', '8', '9', 't', 'j', 'q', 'k'};

    /**
     * Fixed at construction; no two constants share the same rank and suit pair.
     */
    private final Rank rank;
    private final Suit suit;

    /**
     * Private, so the 52 instances built in the static block are the only Cards; equals and find
     * both rely on this.
     */
    private Card(final Rank rank, final Suit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Returns the shared constant for the pair, or null when either argument is null; e.g.
     * find(Rank.KING, Suit.HEARTS) fetches the four kings and returns the fourth, KING_OF_HEARTS.
     */
    public static Card find(final Rank rank, final Suit suit) {
        if (suit == null || rank == null) {
            return null;
        }

        // The rank's list holds one card per suit, so at most one card can match the suit.
        for (final Card card : CARDS_BY_RANK.get(rank)) {
            if (card.getSuit() == suit) {
                return card;
            }
        }
        // Reached only when no card in the rank's list carries this suit.
        return null;
    }

    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    private String rankName() {
        return Rank.rankNames.get(rank);
    }

    private String suitName() {
        return Suit.suitNames.get(suit);
    }

    /**
     * Rank name followed directly by suit name with no separator, both read from the Rank and Suit
     * lookup tables through rankName and suitName.
     */
    @Override
    public String toString() {
        return rankName() + suitName();
    }

    /**
     * Identity comparison is enough because the private constructor limits Cards to the 52
     * constants, one per rank and suit; hashCode keeps the matching identity hash.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Lower-case suit letter that toCode places first; any value outside the four listed suits
     * throws RuntimeException.
     */
    public static char suitToChar(Suit suit) {
        switch (suit) {
            case CLUBS:
                return 'c';
            case DIAMONDS:
                return 'd';
            case HEARTS:
                return 'h';
            case SPADES:
                return 's';
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Maps ace to '1', two through nine to their digits, and ten through king to 't', 'j', 'q',
     * 'k', giving one character per rank; any other value throws RuntimeException.
     */
    public static char rankToChar(Rank rank) {
        switch (rank) {
            case ACE:
                return '1';
            case DEUCE:
                return '2';
            case THREE:
                return '3';
            case FOUR:
                return '4';
            case FIVE:
                return '5';
            case SIX:
                return '6';
            case SEVEN:
                return '7';
            case EIGHT:
                return '8';
            case NINE:
                return '9';
            case TEN:
                return 't';
            case JACK:
                return 'j';
            case QUEEN:
                return 'q';
            case KING:
                return 'k';
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Two-character code with the suit letter first and the rank letter second, e.g.
     * TEN_OF_DIAMONDS gives "dt" and ACE_OF_SPADES gives "s1".
     */
    public String toCode() {
        char suitChar = suitToChar(suit);
        char rankChar = rankToChar(rank);
        return new String(new char[]{suitChar, rankChar});
    }

    static {
        // These are the only constructor calls, so each card object is created exactly once, when
        // the class initializes.
        ACE_OF_SPADES = new Card(Rank.ACE, Suit.SPADES);
        DEUCE_OF_SPADES = new Card(Rank.DEUCE, Suit.SPADES);
        THREE_OF_SPADES = new Card(Rank.THREE, Suit.SPADES);
        FOUR_OF_SPADES = new Card(Rank.FOUR, Suit.SPADES);
        FIVE_OF_SPADES = new Card(Rank.FIVE, Suit.SPADES);
        SIX_OF_SPADES = new Card(Rank.SIX, Suit.SPADES);
        SEVEN_OF_SPADES = new Card(Rank.SEVEN, Suit.SPADES);
        EIGHT_OF_SPADES = new Card(Rank.EIGHT, Suit.SPADES);
        NINE_OF_SPADES = new Card(Rank.NINE, Suit.SPADES);
        TEN_OF_SPADES = new Card(Rank.TEN, Suit.SPADES);
        JACK_OF_SPADES = new Card(Rank.JACK, Suit.SPADES);
        QUEEN_OF_SPADES = new Card(Rank.QUEEN, Suit.SPADES);
        KING_OF_SPADES = new Card(Rank.KING, Suit.SPADES);
        ACE_OF_CLUBS = new Card(Rank.ACE, Suit.CLUBS);
        DEUCE_OF_CLUBS = new Card(Rank.DEUCE, Suit.CLUBS);
        THREE_OF_CLUBS = new Card(Rank.THREE, Suit.CLUBS);
        FOUR_OF_CLUBS = new Card(Rank.FOUR, Suit.CLUBS);
        FIVE_OF_CLUBS = new Card(Rank.FIVE, Suit.CLUBS);
        SIX_OF_CLUBS = new Card(Rank.SIX, Suit.CLUBS);
        SEVEN_OF_CLUBS = new Card(Rank.SEVEN, Suit.CLUBS);
        EIGHT_OF_CLUBS = new Card(Rank.EIGHT, Suit.CLUBS);
        NINE_OF_CLUBS = new Card(Rank.NINE, Suit.CLUBS);
        TEN_OF_CLUBS = new Card(Rank.TEN, Suit.CLUBS);
        JACK_OF_CLUBS = new Card(Rank.JACK, Suit.CLUBS);
        QUEEN_OF_CLUBS = new Card(Rank.QUEEN, Suit.CLUBS);
        KING_OF_CLUBS = new Card(Rank.KING, Suit.CLUBS);
        ACE_OF_DIAMONDS = new Card(Rank.ACE, Suit.DIAMONDS);
        DEUCE_OF_DIAMONDS = new Card(Rank.DEUCE, Suit.DIAMONDS);
        THREE_OF_DIAMONDS = new Card(Rank.THREE, Suit.DIAMONDS);
        FOUR_OF_DIAMONDS = new Card(Rank.FOUR, Suit.DIAMONDS);
        FIVE_OF_DIAMONDS = new Card(Rank.FIVE, Suit.DIAMONDS);
        SIX_OF_DIAMONDS = new Card(Rank.SIX, Suit.DIAMONDS);
        SEVEN_OF_DIAMONDS = new Card(Rank.SEVEN, Suit.DIAMONDS);
        EIGHT_OF_DIAMONDS = new Card(Rank.EIGHT, Suit.DIAMONDS);
        NINE_OF_DIAMONDS = new Card(Rank.NINE, Suit.DIAMONDS);
        TEN_OF_DIAMONDS = new Card(Rank.TEN, Suit.DIAMONDS);
        JACK_OF_DIAMONDS = new Card(Rank.JACK, Suit.DIAMONDS);
        QUEEN_OF_DIAMONDS = new Card(Rank.QUEEN, Suit.DIAMONDS);
        KING_OF_DIAMONDS = new Card(Rank.KING, Suit.DIAMONDS);
        ACE_OF_HEARTS = new Card(Rank.ACE, Suit.HEARTS);
        DEUCE_OF_HEARTS = new Card(Rank.DEUCE, Suit.HEARTS);
        THREE_OF_HEARTS = new Card(Rank.THREE, Suit.HEARTS);
        FOUR_OF_HEARTS = new Card(Rank.FOUR, Suit.HEARTS);
        FIVE_OF_HEARTS = new Card(Rank.FIVE, Suit.HEARTS);
        SIX_OF_HEARTS = new Card(Rank.SIX, Suit.HEARTS);
        SEVEN_OF_HEARTS = new Card(Rank.SEVEN, Suit.HEARTS);
        EIGHT_OF_HEARTS = new Card(Rank.EIGHT, Suit.HEARTS);
        NINE_OF_HEARTS = new Card(Rank.NINE, Suit.HEARTS);
        TEN_OF_HEARTS = new Card(Rank.TEN, Suit.HEARTS);
        JACK_OF_HEARTS = new Card(Rank.JACK, Suit.HEARTS);
        QUEEN_OF_HEARTS = new Card(Rank.QUEEN, Suit.HEARTS);
        KING_OF_HEARTS = new Card(Rank.KING, Suit.HEARTS);
        // Built only after all 52 assignments, because the compiler requires each blank final to
        // be definitely assigned before it is read by its simple name.
        ALL_CARDS = new Card[]{
                ACE_OF_SPADES, DEUCE_OF_SPADES, THREE_OF_SPADES, FOUR_OF_SPADES,
                FIVE_OF_SPADES, SIX_OF_SPADES, SEVEN_OF_SPADES, EIGHT_OF_SPADES, NINE_OF_SPADES,
                TEN_OF_SPADES, JACK_OF_SPADES, QUEEN_OF_SPADES, KING_OF_SPADES,

                ACE_OF_CLUBS, DEUCE_OF_CLUBS, THREE_OF_CLUBS, FOUR_OF_CLUBS,
                FIVE_OF_CLUBS, SIX_OF_CLUBS, SEVEN_OF_CLUBS, EIGHT_OF_CLUBS, NINE_OF_CLUBS,
                TEN_OF_CLUBS, JACK_OF_CLUBS, QUEEN_OF_CLUBS, KING_OF_CLUBS,

                ACE_OF_DIAMONDS, DEUCE_OF_DIAMONDS, THREE_OF_DIAMONDS, FOUR_OF_DIAMONDS,
                FIVE_OF_DIAMONDS, SIX_OF_DIAMONDS, SEVEN_OF_DIAMONDS, EIGHT_OF_DIAMONDS, NINE_OF_DIAMONDS,
                TEN_OF_DIAMONDS, JACK_OF_DIAMONDS, QUEEN_OF_DIAMONDS, KING_OF_DIAMONDS,

                ACE_OF_HEARTS, DEUCE_OF_HEARTS, THREE_OF_HEARTS, FOUR_OF_HEARTS,
                FIVE_OF_HEARTS, SIX_OF_HEARTS, SEVEN_OF_HEARTS, EIGHT_OF_HEARTS, NINE_OF_HEARTS,
                TEN_OF_HEARTS, JACK_OF_HEARTS, QUEEN_OF_HEARTS, KING_OF_HEARTS,
        };

        // Each rank maps to a fixed-size list from Arrays.asList, so add or remove on these lists
        // throws UnsupportedOperationException.
        CARDS_BY_RANK = new HashMap<Rank, List<Card>>();
        CARDS_BY_RANK.put(Rank.ACE, Arrays.asList(new Card[]
                {ACE_OF_SPADES, ACE_OF_CLUBS, ACE_OF_DIAMONDS, ACE_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.DEUCE, Arrays.asList(new Card[]
                {DEUCE_OF_SPADES, DEUCE_OF_CLUBS, DEUCE_OF_DIAMONDS, DEUCE_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.THREE, Arrays.asList(new Card[]
                {THREE_OF_SPADES, THREE_OF_CLUBS, THREE_OF_DIAMONDS, THREE_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.FOUR, Arrays.asList(new Card[]
                {FOUR_OF_SPADES, FOUR_OF_CLUBS, FOUR_OF_DIAMONDS, FOUR_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.FIVE, Arrays.asList(new Card[]
                {FIVE_OF_SPADES, FIVE_OF_CLUBS, FIVE_OF_DIAMONDS, FIVE_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.SIX, Arrays.asList(new Card[]
                {SIX_OF_SPADES, SIX_OF_CLUBS, SIX_OF_DIAMONDS, SIX_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.SEVEN, Arrays.asList(new Card[]
                {SEVEN_OF_SPADES, SEVEN_OF_CLUBS, SEVEN_OF_DIAMONDS, SEVEN_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.EIGHT, Arrays.asList(new Card[]
                {EIGHT_OF_SPADES, EIGHT_OF_CLUBS, EIGHT_OF_DIAMONDS, EIGHT_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.NINE, Arrays.asList(new Card[]
                {NINE_OF_SPADES, NINE_OF_CLUBS, NINE_OF_DIAMONDS, NINE_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.TEN, Arrays.asList(new Card[]
                {TEN_OF_SPADES, TEN_OF_CLUBS, TEN_OF_DIAMONDS, TEN_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.JACK, Arrays.asList(new Card[]
                {JACK_OF_SPADES, JACK_OF_CLUBS, JACK_OF_DIAMONDS, JACK_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.QUEEN, Arrays.asList(new Card[]
                {QUEEN_OF_SPADES, QUEEN_OF_CLUBS, QUEEN_OF_DIAMONDS, QUEEN_OF_HEARTS}));
        CARDS_BY_RANK.put(Rank.KING, Arrays.asList(new Card[]
                {KING_OF_SPADES, KING_OF_CLUBS, KING_OF_DIAMONDS, KING_OF_HEARTS}));
    }

    /**
     * Returns the other card's rank ordinal minus this card's, so higher ordinals sort first: if
     * this card's ordinal is 2 and the other's is 5, the result is 3, which places this card after
     * the other in an ascending sort. Suit plays no part.
     */
    public int compareRank(Card other) {
        return other.getRank().ordinal() - getRank().ordinal();
    }


}
