/*
 * Service that gathers ten separately typed payloads into one object stored under its own class,
 * among them the lobby list, round info, card bundle, table config and message batch. Each slot is
 * an independent reference that stays null until its setter runs. Every setter replaces the whole
 * object rather than merging into it.
 */
package game.client.a.services.lobby;

import game.client.a.services.Service;
import game.client.a.services.message.MessageBatch;

public class GameState implements Service {

    private CardList profile;
    private RewardSummary wallet;
    private RewardOffer inventory;
    private ItemList stats;
    private SessionSetup setup;
    /**
     * CardBundle carries a stored total alongside its list, unlike the CardList in the profile
     * slot.
     */
    private CardBundle cards;
    private TableConfig table;
    /**
     * Null until setLobby, so readers must check it before calling getEntries.
     */
    private LobbyList lobby;
    /**
     * Messages grouped per game id, each group a GameMessage.
     */
    private MessageBatch messages;
    private RoundInfo round;

    /**
     * Leaves every slot null; payloads are filled one at a time through the setters.
     */
    public GameState() {

    }

    public LobbyList getLobby() {
        return lobby;
    }

    public void setLobby(LobbyList lobby) {
        this.lobby = lobby;
    }

    public RoundInfo getRound() {
        return round;
    }

    public void setRound(RoundInfo round) {
        this.round = round;
    }

    public void setSetup(SessionSetup setup) {
        this.setup = setup;
    }

    public CardBundle getCards() {
        return cards;
    }

    public void setCards(CardBundle cards) {
        this.cards = cards;
    }

    public CardList getProfile() {
        return profile;
    }

    public void setProfile(CardList profile) {
        this.profile = profile;
    }

    public RewardSummary getWallet() {
        return wallet;
    }

    public void setWallet(RewardSummary wallet) {
        this.wallet = wallet;
    }

    public ItemList getStats() {
        return stats;
    }

    public void setStats(ItemList stats) {
        this.stats = stats;
    }

    public TableConfig getTable() {
        return table;
    }

    public void setTable(TableConfig table) {
        this.table = table;
    }

    public void setMessages(MessageBatch messages) {
        this.messages = messages;
    }

    public MessageBatch getMessages() {
        return messages;
    }

    public RewardOffer getInventory() {
        return inventory;
    }

    public void setInventory(RewardOffer inventory) {
        this.inventory = inventory;
    }
}
