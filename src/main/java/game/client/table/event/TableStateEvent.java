/*
 * Gathers a table snapshot into one event: players, spectators, actions, the round range, the own
 * hand, bet info, table cards and the table state. Only the state is given to the constructor and
 * fixed there. Every other field starts null and is filled through its setter, so a reader must
 * expect null for any part the sender did not set. The lists and collections are kept as passed
 * in.
 */
package game.client.table.event;

import game.client.cards.Card;
import game.client.lobby.Range;
import game.client.model.ItemListData;
import game.client.net.model.PlayerSlot;
import game.client.table.status.BetInfo;
import game.client.table.status.TableState;

import java.util.Collection;
import java.util.List;

public class TableStateEvent extends TableEvent {

    private List<ItemListData> players;
    private List<ItemListData> spectators;
    private List<PlayerSlot> actions;
    private Range round;
    private Collection<Card> hand;
    private BetInfo betInfo;
    private Collection<Card> tableCards;
    /**
     * Set once in the constructor, while the other fields can still change after construction
     * through their setters.
     */
    private final TableState state;

    public BetInfo getBetInfo() {
        return this.betInfo;
    }

    public void setBetInfo(BetInfo betInfo) {
        this.betInfo = betInfo;
    }

    public TableStateEvent(TableState state) {
        this.state = state;
    }

    public Collection<Card> getHand() {
        return this.hand;
    }

    public void setHand(Collection<Card> hand) {
        this.hand = hand;
    }

    public List<PlayerSlot> getActions() {
        return this.actions;
    }

    public void setActions(List<PlayerSlot> actions) {
        this.actions = actions;
    }

    public Range getRound() {
        return this.round;
    }

    public void setRound(Range round) {
        this.round = round;
    }

    public void setPlayers(List<ItemListData> players) {
        this.players = players;
    }

    public TableState getState() {
        return this.state;
    }

    public List<ItemListData> getPlayers() {
        return this.players;
    }

    public Collection<Card> getTableCards() {
        return this.tableCards;
    }

    public void setTableCards(Collection<Card> tableCards) {
        this.tableCards = tableCards;
    }

    public List<ItemListData> getSpectators() {
        return this.spectators;
    }

    public void setSpectators(List<ItemListData> spectators) {
        this.spectators = spectators;
    }

    /**
     * Returns a fixed label, not any of the field values.
     */
    @Override
    public String toString() {
        return "TLMNTableStateEvent";
    }
}
