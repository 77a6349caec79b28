/*
 * On click, asks GameActions to play now in the screen's current currency, translating the
 * Currency value held by HomeScreen into the matching CurrencyType.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.net.sender.request.GameActions;
import game.client.lobby.Currency;
import game.client.lobby.CurrencyType;

class CurrencySwitchListener extends ClickListener {
    final HomeScreen screen;

    CurrencySwitchListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Only GOLD maps to GOLD; every other value, including null, falls through to COIN.
        if (screen.currencyType == Currency.GOLD) {
            screen.context.find(GameActions.class).playNow(CurrencyType.GOLD);
        } else {
            screen.context.find(GameActions.class).playNow(CurrencyType.COIN);
        }
    }
}
