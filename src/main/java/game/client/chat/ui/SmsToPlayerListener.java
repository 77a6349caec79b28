package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.MailTexts;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.TopupCode;
import game.client.http2.TransferControl;
import game.client.ui.dialog.MessageToast;
import game.client.home.screen.MessageDialogLauncher;

/**
 * Click handler that sends "<prefix> <username>" as an SMS to the code of the given TopupCode,
 * falling back to a dialog with instructions when no TransferControl is registered.
 */
class SmsToPlayerListener extends ClickListener {
    final TopUpPanel panel;
    final String prefix;
    final TopupCode target;

    SmsToPlayerListener(TopUpPanel panel, String prefix, TopupCode target) {
        this.panel = panel;
        this.prefix = prefix;
        this.target = target;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        TransferControl control = this.panel.gameContext.get(TransferControl.class);
        // Prefix and username are joined with a space here, unlike SmsToNumberListener, which
        // concatenates them directly.
        String message = this.prefix + " " + this.panel.accountInfo.getDetail();
        if (control != null) {
            if (control.isReady()) {
                control.report(message, this.target.getCode());
            } else {
                // Reached when a TransferControl exists but is not ready; assumes a MessageToast
                // is registered in the context.
                this.panel.gameContext.get(MessageToast.class).showFor("Máy bạn không có chức năng SMS ", 2.0f);
            }
        } else {
            // No SMS service available: show the message text and number so the user can send it manually
            MessageDialogLauncher launcher = new MessageDialogLauncher(this.panel.gameContext);
            Event e = new Event();
            e.setTitle("GỬI " + MailTexts.smsLabel());
            e.setSubtitle("VUI LÒNG SOẠN TIN NHẮN\n" + message + "\nGỬI TỚI " + this.target.getCode());
            // The dialog is shown before the event is passed in, so onChanged fills an already
            // visible dialog.
            launcher.show();
            launcher.onChanged(e);
        }
    }
}
