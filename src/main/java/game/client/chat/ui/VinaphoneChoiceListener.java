/*
 * Handles picking the VINAPHONE row in the operator dialog: it records Telco.VINAPHONE as the
 * panel's selectedOperator, updates the selector label to match, and removes the dialog from the
 * stage.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;

class VinaphoneChoiceListener extends ClickListener {
    final TopUpPanel panel;

    VinaphoneChoiceListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.selectedOperator = Telco.VINAPHONE;
        panel.selectedOperatorLabel.setText(MailTexts.vinaphoneName());
        panel.operatorDialog.remove();
    }
}
