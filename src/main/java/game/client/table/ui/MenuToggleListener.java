/*
 * Click handler on the player card that always shows the result presenter on the panel's stage. If
 * the card's badge is visible, the click then hides the badge. Otherwise it passes the card's
 * player to the presenter's onChanged.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.chat.PlayerCard;

class MenuToggleListener extends ClickListener {
    final ReportPanel panel;
    final PlayerCard playerCard;

    MenuToggleListener(final ReportPanel playCardsPanel, final PlayerCard playerCard) {
        this.panel = playCardsPanel;
        this.playerCard = playerCard;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        if (this.panel.model.isBadgeVisible()) {
            this.panel.presenter.show(this.panel.getStage());
            this.panel.model.setBadgeVisible(false);
        }
        else {
            this.panel.presenter.show(this.panel.getStage());
            this.panel.presenter.onChanged(this.playerCard.getPlayer());
        }
    }
}
