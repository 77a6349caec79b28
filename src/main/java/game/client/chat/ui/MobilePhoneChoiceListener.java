/*
 * Handles picking the MOBILEPHONE row in the operator dialog: the selector label shows that
 * operator's name, the panel's selectedOperator becomes Telco.MOBILEPHONE, and the dialog is
 * removed from the stage.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;

class MobilePhoneChoiceListener extends ClickListener {
    final TopUpPanel panel;

    MobilePhoneChoiceListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.selectedOperatorLabel.setText(MailTexts.mobilePhoneName());
        panel.selectedOperator = Telco.MOBILEPHONE;
        panel.operatorDialog.remove();
    }
}
