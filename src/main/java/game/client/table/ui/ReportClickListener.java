/*
 * Click handler of the confirm button that does not act at once. It opens a confirm dialog with a
 * fixed question on the panel's stage and hands the dialog a ReportConfirmRunnable as the action
 * to run.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.dialog.PopupManager;

import java.util.Arrays;

class ReportClickListener extends ClickListener {
    final ReportPanel panel;
    final PopupManager popupManager;

    ReportClickListener(final ReportPanel playCardsPanel, final PopupManager popupManager) {
        this.panel = playCardsPanel;
        this.popupManager = popupManager;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float x, final float y) {
        this.popupManager.showConfirm(this.panel.getStage(), Arrays.asList("Bạn có chắc muốn báo sâm?"), new ReportConfirmRunnable(this));
    }
}
