/*
 * Dialog that shows a row of daily reward coin icons and a message, with a close button that
 * removes it from the stage. The constructor fills five placeholder days worth 100 to 500 and
 * highlights the first. refresh later replaces them from DailyRewards data: it marks the days
 * before the current index and starts a spin on the current one.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.session.DailyRewards;
import game.client.loading.UiDecorator;
import game.client.chat.ui.CoinIconGroup;

public class DailyRewardDialog extends AvatarDialog {
    private final AssetLibrary config;
    private Label messageLabel;
    String lastMessage = "";
    private Table dayTable;
    public DailyRewardDialog(DialogStyle dialogStyle,AssetLibrary config) {
        super("NHẬN THƯỞNG MỖI NGÀY",dialogStyle);
        this.config = config;
        // Each padding adds to the background's own insets: 82 extra on top and 20 on each side.
        padBottom(dialogStyle.background.getBottomHeight()-0);
        padTop(dialogStyle.background.getTopHeight()+82);
        padRight(dialogStyle.background.getRightWidth()+20);
        padLeft(dialogStyle.background.getLeftWidth()+20);
        Label.LabelStyle label2Style = new Label.LabelStyle();
        label2Style.font = config.semiboldFont;
        label2Style.fontColor = Color.valueOf("#bbb4e1");
        messageLabel = new Label("Chúc mừng bạn đã nhận được 100 vàng vào ngày hôm nay!", label2Style);
        messageLabel.setAlignment(Align.center);
        dayTable = new Table();
        dayTable.defaults().space(10f);
        // Placeholder days 1 to 5 are worth 100 times the day number, so day 3 shows 300; only day
        // 1 gets resetIcon.
        for (int index = 1; index < 6; index++) {
            CoinIconGroup iconGroup = new CoinIconGroup(config.dailyActive,config.dailyNormal, config.font15, config.font18);
            iconGroup.setAmount("Ngày "+index,100*index);
            dayTable.add(iconGroup).size(98, 98);
            if(index == 1){
                iconGroup.resetIcon();
            }
        }
        getContentTable().add(dayTable).expand().fill().padTop(10).padBottom(10).padLeft(10).padRight(10).top();
        getContentTable().row();
        getContentTable().add(messageLabel).expandX().fillX().padTop(10).padBottom(10).top();
        Button claimBtn = UiDecorator.createTextButton("Đóng", config.button1Style);
        claimBtn.addListener(new CloseClickListener(this));
        getContentTable().row();
        getContentTable().add(claimBtn).width(138).height(46).padBottom(10).expand().top();
    }

    public void refresh(DailyRewards daily) {
        // Icons and message are cleared first, so a null argument leaves an empty row and a blank
        // message.
        dayTable.clear();
        messageLabel.setText("");
        if(daily != null){
            for (int index = 0; index < daily.getRewards().size(); index++) {
                CoinIconGroup iconGroup = new CoinIconGroup(config.dailyActive,config.dailyNormal, config.font15, config.font18);
                // Labels are one-based, so index 0 shows "Ngày 1".
                iconGroup.setAmount("Ngày "+(index+1),daily.getRewards().get(index));
                dayTable.add(iconGroup).size(98, 98);
                // getDayNumber is compared with the zero-based index. With dayNumber 2, icons 0
                // and 1 get resetIcon, icon 2 gets resetIcon and startSpin, and icons from 3 on
                // stay as built.
                if(index == daily.getDayNumber()){
                    iconGroup.resetIcon();
                    iconGroup.startSpin();
                }
                if(index < daily.getDayNumber()){
                    iconGroup.resetIcon();
                }
            }
            messageLabel.setText(daily.getLabel());
        }
    }
}
