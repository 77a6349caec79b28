/*
 * Mutable snapshot of a whole table: the GameStatus, the bottom and top card lists, the selected
 * cards, a Countdown kept as seatInfo, the round's TableInfo and a nested GameLayoutMessage. Every
 * field starts null and is set one at a time, so readers must expect any of them to be missing.
 */
package game.client.room.message;

import game.client.cards.Card;
import game.client.model.ItemListData;
import game.client.match.widget.Countdown;
import game.client.room.state2.GameStatus;
import game.client.room.state.TableInfo;

import java.util.Collection;
import java.util.List;

public class TableStateMessage extends BaseMessage {
    private GameStatus status;
    private List<ItemListData> bottomCards;
    private List<ItemListData> topCards;
    private Collection<Card> selectedCards;
    private Countdown seatInfo;
    private TableInfo roundState;
    /**
     * Nests a full layout message, so one state update can carry layout data in the same object.
     */
    private GameLayoutMessage layout;

    public GameLayoutMessage getLayout() {
        return this.layout;
    }

    public void setLayout(GameLayoutMessage layout) {
        this.layout = layout;
    }

    public TableInfo getRoundState() {
        return this.roundState;
    }

    public void setRoundState(TableInfo roundState) {
        this.roundState = roundState;
    }

    public GameStatus getStatus() {
        return this.status;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public Countdown getSeatInfo() {
        return this.seatInfo;
    }

    public void setSeatInfo(Countdown seatInfo) {
        this.seatInfo = seatInfo;
    }

    public List<ItemListData> getBottomCards() {
        return this.bottomCards;
    }

    public void setBottomCards(List<ItemListData> bottomCards) {
        this.bottomCards = bottomCards;
    }

    public List<ItemListData> getTopCards() {
        return this.topCards;
    }

    /**
     * Holds Card objects, unlike the ItemListData used for the top and bottom lists.
     */
    public Collection<Card> getSelectedCards() {
        return this.selectedCards;
    }

    public void setSelectedCards(Collection<Card> selectedCards) {
        this.selectedCards = selectedCards;
    }
}
