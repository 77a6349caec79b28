/*
 * Click handler of the cancel button placed by onCardsAdded; a click sends cancelAnnounceSam
 * through the panel's commands.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkipClickListener extends ClickListener {
    final ReportPanel panel;

    SkipClickListener(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.panel.commands.cancelAnnounceSam();
    }
}
