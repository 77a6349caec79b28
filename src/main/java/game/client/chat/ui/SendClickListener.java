/*
 * On click, sends a top-up request by passing the name field text, the content field text and the
 * selected operator's value to the panel's payment service.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SendClickListener extends ClickListener {
    final TopUpPanel panel;
    final TextField nameField;
    final TextField contentField;

    SendClickListener(TopUpPanel panel, TextField nameField, TextField contentField) {
        this.panel = panel;
        this.nameField = nameField;
        this.contentField = contentField;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both field texts are read at click time, so whatever the fields hold at that moment is
        // sent.
        this.panel.paymentService.topupCard(this.nameField.getText(), this.contentField.getText(), this.panel.selectedOperator.getValue());
    }
}
