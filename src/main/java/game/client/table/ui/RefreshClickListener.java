/*
 * Click handler of the retry button, which onToggle(true) puts in the button table. A click sends
 * the unready command through the panel's commands.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshClickListener extends ClickListener {
    final ReportPanel panel;

    RefreshClickListener(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.panel.commands.sendUnready();
    }
}
