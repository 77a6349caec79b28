/*
 * Mutable message filled through setters and read through getters. Every field is a reference
 * type, so a field left unset reads back as null. Setters store the given lists and maps without
 * copying, so a caller that changes them after setting them changes this message too.
 */
package game.client.bacay.message;

import game.client.bacay.model.state.RoundTimers;
import game.client.cards.Card;
import game.client.model.ItemListData;
import game.client.registry.Message;
import game.client.room.state.RoomState;
import game.client.room.state.TableInfo;

import java.util.List;
import java.util.Map;

/**
 * A Ba Cay table's full state, sent on joining and on each state change. Maps are keyed by player
 * id; anything the server leaves out stays null.
 */
public class RoomStateMessage implements Message {

    private RoomState state;
    private TableInfo roundInfo;
    private List<ItemListData> players;
    private Integer dealer;
    private RoundTimers timers;
    /**
     * Map.get returns null for a missing key, so readers must check a bet before unboxing it into
     * an int.
     */
    private Map<Integer, Integer> bets;
    /**
     * A list of seat ids kept beside the bets map; nothing here ties the two together or keeps
     * them the same size.
     */
    private List<Integer> betSeats;
    private Integer turnSeatId;
    /**
     * A single flat list of cards, while the two maps below hold one list per player id.
     */
    private List<Card> hand;
    private Map<Integer, List<Card>> cardsByPlayer;
    /**
     * Same shape as cardsByPlayer; the two are set separately, and nothing here keeps their keys
     * or lists in step.
     */
    private Map<Integer, List<Card>> openCards;

    public RoomState getState() {
        return state;
    }

    public void setState(RoomState state) {
        this.state = state;
    }

    public TableInfo getRoundInfo() {
        return roundInfo;
    }

    public void setRoundInfo(TableInfo roundInfo) {
        this.roundInfo = roundInfo;
    }

    public List<ItemListData> getPlayers() {
        return players;
    }

    public void setPlayers(List<ItemListData> players) {
        this.players = players;
    }

    public Integer getDealer() {
        return dealer;
    }

    public void setDealer(Integer dealer) {
        this.dealer = dealer;
    }

    public RoundTimers getTimers() {
        return timers;
    }

    public void setTimers(RoundTimers timers) {
        this.timers = timers;
    }

    public Map<Integer, Integer> getBets() {
        return bets;
    }

    public void setBets(Map<Integer, Integer> bets) {
        this.bets = bets;
    }

    public List<Integer> getBetSeats() {
        return betSeats;
    }

    public void setBetSeats(List<Integer> betSeats) {
        this.betSeats = betSeats;
    }

    public Integer getTurnSeatId() {
        return turnSeatId;
    }

    public void setTurnSeatId(Integer turnSeatId) {
        this.turnSeatId = turnSeatId;
    }

    public List<Card> getHand() {
        return hand;
    }

    public void setHand(List<Card> hand) {
        this.hand = hand;
    }

    public Map<Integer, List<Card>> getCardsByPlayer() {
        return cardsByPlayer;
    }

    public void setCardsByPlayer(Map<Integer, List<Card>> cardsByPlayer) {
        this.cardsByPlayer = cardsByPlayer;
    }

    public Map<Integer, List<Card>> getOpenCards() {
        return openCards;
    }

    public void setOpenCards(Map<Integer, List<Card>> openCards) {
        this.openCards = openCards;
    }
}
