/*
 * Builds a player info dialog with an avatar, an info panel from CardPanelManager and two labelled
 * tabs, and fills them from a Session in updateResult. Unlike ResultDetailDialog, it prints level
 * and rank as plain numbers and ignores a null session.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.hud.AvatarDialog;
import game.client.hud.AvatarWidget;
import game.client.loading.WidgetFactory;
import game.client.login2.PlayerInfoPanel;
import game.client.session.Session;

class ResultInfoDialog extends AvatarDialog {

    private final ResultInfoDialogStyle dialogStyle;
    private Label winCountLabel;
    private Label lossCountLabel;
    private AvatarWidget avatar;

    final ResultInfoPresenter presenter;

    public ResultInfoDialog(ResultInfoPresenter presenter, float w, float h,
                            ResultInfoDialogStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.presenter = presenter;
        this.dialogStyle = style;

        // Each pad adds a fixed margin to the background's border size, with the largest extra,
        // 86, at the top.
        padBottom(style.background.getBottomHeight() + 15);
        padTop(style.background.getTopHeight() + 86);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        // Requests a 150 by 150 info panel from the presenter's CardPanelManager.
        PlayerInfoPanel infoStack = presenter.playerService.getSecondInfoPanel(150, 150);

        avatar = WidgetFactory.createStyledScrollingText(presenter.config);

        Table container = new Table();
        // The negative top pad raises the avatar 15 units into the space above its cell.
        container.add(avatar).left().padLeft(15).padTop(-15);
        container.add(infoStack).expand().left().padLeft(20);

        Table winLoseTab = new Table();
        winLoseTab.defaults().space(10f);

        Table leftTab = new Table();
        leftTab.defaults().space(10f);
        leftTab.setBackground(presenter.config.getTabMessageNormal());

        Table rightTab = new Table();
        rightTab.defaults().space(10f);
        rightTab.setBackground(presenter.config.getTabMessageNormal());

        Label.LabelStyle msLabelStyle = new Label.LabelStyle();
        msLabelStyle.fontColor = Color.WHITE;
        msLabelStyle.font = presenter.config.semiboldFont;

        Label.LabelStyle msValueStyle = new Label.LabelStyle();
        msValueStyle.fontColor = Color.YELLOW;
        msValueStyle.font = presenter.config.semiboldFont;

        Label labelLeft = new Label("Thắng", msLabelStyle);
        Label labelRight = new Label("Thua", msLabelStyle);
        winCountLabel = new Label("", msValueStyle);
        lossCountLabel = new Label("", msValueStyle);

        leftTab.add(labelLeft).expand().left().padLeft(5);
        leftTab.add(winCountLabel).expand().right().padRight(5);

        rightTab.add(lossCountLabel).expand().left().padLeft(5);
        rightTab.add(labelRight).expand().right().padRight(5);

        // The tabs have a fixed size of 180 by 46, with the first pushed left and the second
        // right, and 10 units of spacing.
        winLoseTab.add(leftTab).width(180).height(46).expand().left().padLeft(10);
        winLoseTab.add(rightTab).width(180).height(46).expand().right().padRight(10);

        // The top row takes the free space, and the tab row sits below it, stretched only
        // horizontally.
        getContentTable().add(container).expand().fill().left().top();
        getContentTable().row();
        getContentTable().add(winLoseTab).expandX().fillX();
    }

    /**
     * A null session leaves every label and the avatar as they were.
     */
    public void updateResult(Session result) {

        if (result != null) {
            // Concatenating with an empty string prints the raw value, so a level of 12 shows as
            // 12, and a missing one shows --.
            if (result != null && result.getLevel() != null) {
                winCountLabel.setText(result.getLevel() + "");
            } else {
                winCountLabel.setText("--");
            }

            if (result != null && result.getRank() != null) {
                lossCountLabel.setText(result.getRank() + "");
            } else {
                lossCountLabel.setText("--");
            }

            // The channel, or the key when no channel is set, goes to the avatar widget together
            // with the username.
            String channel = result.getChannel();
            if (channel == null){
                channel = result.getKey();
            }
                avatar.loadAvatar(result.getUsername(), channel);
        }
    }
}
