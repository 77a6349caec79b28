/*
 * Turns a click on a room-list row into a request. A row with nonzero points joins that room by
 * id, tagged with the currency value for GOLD or COIN. A row with 0 points starts quick play at
 * the stake whose amount equals getWins.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.lobby.Currency;
import game.client.lobby.CurrencyType;
import game.client.core.cashout.data.RoomSelection;
import game.client.a.services.table.TableInfo;

class PlayerRowClickListener extends ClickListener {

    final PlayerRow row;
    final TableInfo player;
    final GameActions client;

    PlayerRowClickListener(PlayerRow row, TableInfo player, GameActions client) {
        this.row = row;
        this.player = player;
        this.client = client;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (player.getPoints() != 0) {
            RoomSelection request = new RoomSelection();
            request.setRoomId(player.getPoints());
            request.setTableId(player.getConfig() == Currency.GOLD ? CurrencyType.GOLD.getValue() : CurrencyType.COIN.getValue());
            client.joinRoom(request);
        } else {
            // Example: getWins 500 maps to stake index 2. The join branch uses the passed client,
            // while this branch fetches GameActions from GlobalServices.
            GlobalServices.getServices().get(GameActions.class).playNowStakes(PlayerRow.BET_INDEX_BY_AMOUNT.get(player.getWins()));
        }
    }
}
