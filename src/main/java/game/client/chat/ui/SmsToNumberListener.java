/*
 * Handles a click by sending an SMS, made of a prefix and the account detail, to a fixed
 * recipient. When the SMS cannot be sent, it falls back to a toast or a dialog.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;
import game.client.a.services.lobby.Event;
import game.client.http2.TransferControl;
import game.client.ui.dialog.MessageToast;
import game.client.home.screen.MessageDialogLauncher;

class SmsToNumberListener extends ClickListener {
    final TopUpPanel panel;
    final String prefix;
    final String recipient;

    SmsToNumberListener(TopUpPanel panel, String prefix, String recipient) {
        this.panel = panel;
        this.prefix = prefix;
        this.recipient = recipient;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A null control is what selects the manual dialog branch below.
        TransferControl control = this.panel.gameContext.get(TransferControl.class);
        // The prefix is joined to the detail with no separator, so any needed space must already
        // end the prefix.
        String message = this.prefix + this.panel.accountInfo.getDetail();
        if (control != null) {
            // A control that is present but not ready only produces a two-second toast; nothing is
            // sent.
            if (control.isReady()) {
                control.report(message, this.recipient);
            } else {
                this.panel.gameContext.get(MessageToast.class).showFor("Máy bạn không có chức năng " + MailTexts.smsLabel(), 2.0f);
            }
        } else {
            // No SMS service available: show the message text and number so the user can send it manually
            MessageDialogLauncher launcher = new MessageDialogLauncher(this.panel.gameContext);
            Event e = new Event();
            e.setTitle("GỬI " + MailTexts.smsLabel());
            e.setSubtitle("VUI LÒNG SOẠN TIN NHẮN\n" + message + "\nGỬI TỚI " + this.recipient);
            // show precedes onChanged, so the event content lands in the dialog after it is opened.
            launcher.show();
            launcher.onChanged(e);
        }
    }
}
