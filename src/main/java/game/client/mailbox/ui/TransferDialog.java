/*
 * Lays out the gold transfer form beside a rules panel. The form holds the balance, the receiver
 * account and its confirmation, the amount, a live fee, the reason and a transfer button, and the
 * rules panel has a button that opens the agent list. TransferPopup creates it once and resets the
 * fields to placeholders before each show. The input fields are package-visible so that
 * TransferConfirmListener can read them, and act refreshes the balance and fee every frame.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.ui.dialog.TextInputField;
import game.client.net.sender.request.GameActions;
import game.client.config.GameConfig;
import game.client.a.services.ServiceRegistry;
import game.client.loading.UiDecorator;
import game.client.session.PlayerState;

public class TransferDialog extends AvatarDialog {
    private final Label balanceLabel;
    private final Label feeLabel;
    private final Label balanceValue;
    private final Label feeValue;
    private final Label rulesLabel;
    private final Label noteLabel;
    /**
     * Each field starts with its placeholder as real text, which TransferConfirmListener treats as
     * empty.
     */
    final TextInputField receiverAccount;
    final TextInputField receiverAccountConfirm;
    final TextInputField amountField;
    final TextInputField reasonField;
    private TextButton transferButton;
    private TextButton agentButton;

    /**
     * Writes the hints into the fields as actual text, so validation and the fee calculation see
     * them until the player edits. Calling it before each show clears earlier input.
     */
    public void setPlaceholders() {
        receiverAccount.setText("Tài khoản nhận vàng");
        receiverAccountConfirm.setText("Nhập lại tài khoản");
        amountField.setText("Số vàng tặng");
        reasonField.setText("Lý do");
    }

    public TransferDialog(String title, DialogStyle style, AssetLibrary assets, GameActions gameActions) {
        super(title, style);
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);
        Table content = new Table();
        Label.LabelStyle lstyle1 = new Label.LabelStyle(assets.font18, Color.WHITE);
        Label.LabelStyle lstyle2 = new Label.LabelStyle(assets.font18, Color.YELLOW);
        balanceLabel = new Label("Số dư vàng: ", lstyle1);
        feeLabel = new Label("Phí giao dịch: ", lstyle1);
        balanceValue = new Label("", lstyle2);
        feeValue = new Label("", lstyle2);
        // The fee percent comes from GameConfig and falls back to 5 when it is null. It is read
        // once here for the rules text and again every frame in act, so a later config change
        // updates the fee value but not this label.
        int percent = (GlobalServices.getServices().find(ServiceRegistry.class).find(GameConfig.class).getTransferFeePercent() != null) ? GlobalServices.getServices().find(ServiceRegistry.class).find(GameConfig.class).getTransferFeePercent() : 5;
        rulesLabel = new Label("Quy định chuyển khoản:\n- Giá trị giao dịch tối thiểu 200.000 vàng.\n- Phí giao dịch " + percent + "%\n- Không giới hạn giá trị giao dịch tối đa về số lần giao dịch.", lstyle1);
        rulesLabel.setWrap(true);
        noteLabel = new Label("Chú ý: Các giao dịch nhầm tên tài khoản được tính là hợp lệ và không hoàn trả, vui lòng kiểm tra lại tên tài khoản trước khi giao dịch.", lstyle2);
        noteLabel.setWrap(true);
        receiverAccount = new TextInputField(GlobalServices.getServices(),
                "Tài khoản nhận vàng", "Tài khoản nhận vàng", assets.getInputFieldStyle());
        receiverAccountConfirm = new TextInputField(GlobalServices.getServices(),
                "Nhập lại tài khoản", "Nhập lại tài khoản", assets.getInputFieldStyle());
        amountField = new TextInputField(GlobalServices.getServices(),
                "Số vàng tặng", "Số vàng tặng", assets.getInputFieldStyle());
        reasonField = new TextInputField(GlobalServices.getServices(),
                "Lý do", "Lý do", assets.getInputFieldStyle());
        transferButton = UiDecorator.createTextButton("Chuyển khoản", assets.getButton2Style());
        transferButton.addListener(new TransferConfirmListener(this, gameActions));
        // Every cell in the form column gets 10 of top padding by default.
        content.defaults().padTop(10);
        Table balanceRow = new Table();
        balanceRow.add(balanceLabel).right();
        balanceRow.add(balanceValue).expand().left().padLeft(3);
        content.add(balanceRow).expandX().fillX().left().padLeft(20);
        content.row();
        content.add(receiverAccount).width(240).height(42).expand().fillX();
        content.row();
        content.add(receiverAccountConfirm).width(240).height(42);
        content.row();
        content.add(amountField).width(240).height(42);
        content.row();
        Table feeRow = new Table();
        feeRow.add(feeLabel).right();
        feeRow.add(feeValue).expand().left().padLeft(3);
        content.add(feeRow).expandX().fillX().left().padLeft(20);
        content.row();
        content.add(reasonField).width(240).height(42);
        content.row();
        content.add(transferButton).width(150).height(46).expand().padBottom(15);
        agentButton = UiDecorator.createTextButton("Xem đại lý", assets.getButton4Style());
        agentButton.addListener(new ShowAgentListener(this));
        Table rulesTable = new Table();
        rulesTable.defaults().padTop(10);
        rulesTable.add(rulesLabel).expandX().fillX();
        rulesTable.row();
        rulesTable.add(noteLabel).expandX().fillX();
        rulesTable.row();
        rulesTable.add(agentButton).width(150).height(46).expand().padTop(35);
        // The form takes the left column and the rules table fills the remaining space on the
        // right.
        getContentTable().add(content).left().padLeft(20);
        getContentTable().add(rulesTable).expand().fill().padLeft(15);
    }

    @Override
    public void act(float delta) {
        // Shows the player's gold as it is now.
        PlayerState player = GlobalServices.getServices().find(ServiceRegistry.class).find(PlayerState.class);
        // When there is no PlayerState or no value, this step is skipped and the last balance
        // shown stays.
        if (player != null && player.getStartTime() != null) {
            balanceValue.setText(GlobalServices.getServices().find(MoneyFormatter.class).format(player.getStartTime()));
        }
        // Shows the fee for the amount typed so far; invalid input is ignored.
        if (feeValue != null && amountField != null) {
            int percent = 5;
            try {
                percent = (GlobalServices.getServices().find(ServiceRegistry.class).find(GameConfig.class).getTransferFeePercent() != null) ? GlobalServices.getServices().find(ServiceRegistry.class).find(GameConfig.class).getTransferFeePercent() : 5;
                // The fee is percent times amount divided by 100 in integer math, rounding down:
                // 5% of 250000 gives 12500, and 5% of 30 gives 1. While the field holds
                // placeholder or non-numeric text, parseInt throws and the previous fee stays on
                // screen.
                feeValue.setText(GlobalServices.getServices().find(MoneyFormatter.class).format(percent * Integer.parseInt(amountField.getText()) / 100));
            } catch (Exception e) {}
        }
    }

    /**
     * Filling both account fields with the same name lets the equality check in
     * TransferConfirmListener pass without retyping.
     */
    public void setAccountName(String name) {
        receiverAccount.setText(name);
        receiverAccountConfirm.setText(name);
    }
}
