/*
 * Handles a click on one purchasable item tile: it asks the ConnectionListener in the panel's
 * context to start a purchase for that item, with a PurchaseCallback receiving the reply. When no
 * connector is registered, or the request throws, it shows a toast instead.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.http2.ConnectionListener;
import game.client.a.services.lobby.Item;

class CardPurchaseListener extends ClickListener {
    final TopUpPanel panel;
    final Item card;

    CardPurchaseListener(TopUpPanel panel, Item card) {
        this.panel = panel;
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ConnectionListener connector = panel.gameContext.get(ConnectionListener.class);
        if (connector != null) {
            try {
                // The spinner shown here is hidden by PurchaseCallback.onPair when the reply
                // arrives.
                panel.gameContext.get(LoadingSpinner.class).show(5);
                connector.tryRegister(card.getName(), "", new PurchaseCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                panel.gameContext.get(MessageToast.class).showFor("Có lỗi xảy ra. Vui lòng thử lại.", 2);
            }
        } else {
            panel.gameContext.get(MessageToast.class).showFor("Chức năng đang bảo trì.", 2);
        }
    }
}
