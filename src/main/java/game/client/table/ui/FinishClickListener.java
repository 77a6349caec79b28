/*
 * Click handler of the close button, placed by ReportPanel.onExit, that sends the continue command
 * through the panel's GameCommands.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FinishClickListener extends ClickListener {
    final ReportPanel panel;

    FinishClickListener(final ReportPanel playCardsPanel) {
        this.panel = playCardsPanel;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.panel.commands.sendContinue();
    }
}
