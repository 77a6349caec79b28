/*
 * Validates the transfer form when its button is clicked and, if every field passes, sends a gold
 * transfer through GameActions and shows the loading spinner. The checks run in order: receiver
 * account, its confirmation, equality of the two, reason, then amount. The first failure shows a
 * toast and stops. A field still holding its placeholder text counts as empty.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.net.sender.request.GameActions;

class TransferConfirmListener extends ClickListener {
    final TransferDialog dialog;
    final GameActions accountService;

    TransferConfirmListener(TransferDialog dialog, GameActions accountService) {
        this.dialog = dialog;
        this.accountService = accountService;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            // The empty and placeholder checks ignore case, but the test that the two account
            // fields match is case-sensitive, so "Abc" and "abc" are rejected.
            if (!dialog.receiverAccount.getText().equalsIgnoreCase("") && !dialog.receiverAccount.getText().equalsIgnoreCase("Tài khoản nhận vàng")) {
                if (!dialog.receiverAccountConfirm.getText().equalsIgnoreCase("") && !dialog.receiverAccountConfirm.getText().equalsIgnoreCase("Nhập lại tài khoản")) {
                    if (!dialog.receiverAccountConfirm.getText().equals(dialog.receiverAccount.getText())) {
                        GlobalServices.getServices().find(MessageToast.class).showFor("Nhập tài khoản và nhập lại tài khoản không trùng nhau", 2.0f);
                    }
                    else if (!dialog.reasonField.getText().equalsIgnoreCase("") && !dialog.reasonField.getText().equalsIgnoreCase("Lý do")) {
                        if (!dialog.amountField.getText().equalsIgnoreCase("") && !dialog.amountField.getText().equalsIgnoreCase("Số vàng tặng")) {
                            // Integer.parseInt runs before anything is sent, so text such as "10k"
                            // or a number past the int range throws and ends in the catch. The
                            // spinner is shown only after transferGold returns.
                            accountService.transferGold(dialog.receiverAccount.getText(), Integer.parseInt(dialog.amountField.getText()), dialog.reasonField.getText());
                            GlobalServices.getServices().find(LoadingSpinner.class).show(5);
                        }
                        else {
                            GlobalServices.getServices().find(MessageToast.class).showFor("Vui lòng nhập số vàng cần chuyển", 2.0f);
                        }
                    }
                    else {
                        GlobalServices.getServices().find(MessageToast.class).showFor("Vui lòng nhập lý do chuyển", 2.0f);
                    }
                }
                else {
                    GlobalServices.getServices().find(MessageToast.class).showFor("Vui lòng nhập lại tên tài khoản cần chuyển", 2.0f);
                }
            }
            else {
                GlobalServices.getServices().find(MessageToast.class).showFor("Vui lòng nhập tên tài khoản cần chuyển", 2.0f);
            }
        }
        catch (Exception ex) {
            // Every exception ends here, not only a bad number, and each one is reported as a
            // wrong amount format.
            GlobalServices.getServices().find(MessageToast.class).showFor("Số vàng nhập không đúng định dạng", 2.0f);
        }
    }
}
