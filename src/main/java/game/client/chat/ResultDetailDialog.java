/*
 * Builds a player details dialog with an avatar, a stats card from CardPanelManager and a row of
 * two labelled tabs, then fills them from a Session in updateResult. The presenter supplies the
 * assets and the card factory, and it calls updateResult whenever its session changes.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.hud.AvatarDialog;
import game.client.hud.AvatarWidget;
import game.client.loading.WidgetFactory;
import game.client.login2.PlayerCardTable;
import game.client.session.Session;

class ResultDetailDialog extends AvatarDialog {

    private final ResultDetailDialogStyle dialogStyle;
    private PlayerCardTable statsPanel;
    private AvatarWidget avatar;
    private Table statsTable;
    private Label winCountLabel;
    private Label lossCountLabel;

    final ResultDetailPresenter presenter;

    public ResultDetailDialog(ResultDetailPresenter presenter, float w, float h,
                              ResultDetailDialogStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.presenter = presenter;
        this.dialogStyle = style;

        // Each pad adds a fixed margin to the background's own border size, so the content clears
        // the frame edges; the top gets the largest extra, 86.
        padBottom(style.background.getBottomHeight() + 15);
        padTop(style.background.getTopHeight() + 86);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        statsPanel = presenter.playerService.createCard(150, 120);

        avatar = WidgetFactory.createStyledScrollingText(presenter.config);

        Table container = new Table();
        // The negative top pad raises the avatar by 15 into the space above its cell.
        container.add(avatar).left().padLeft(15).padTop(-15);
        container.add(statsPanel).expand().left().padLeft(20);
        statsTable = new Table();

        container.add(statsTable).expand().right().padRight(10);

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

        // Both tabs have a fixed size of 180 by 46; the first hugs the left edge and the second
        // the right.
        winLoseTab.add(leftTab).width(180).height(46).expand().left().padLeft(10);
        winLoseTab.add(rightTab).width(180).height(46).expand().right().padRight(10);

        // The top row expands to fill the content table, and the tab row goes under it, stretched
        // only horizontally.
        getContentTable().add(container).expand().fill().left().top();
        getContentTable().row();
        getContentTable().add(winLoseTab).expandX().fillX();
    }

    /**
     * The session must not be null, because every field is read without a check.
     */
    public void updateResult(Session _result) {
        this.statsPanel.setRecord(_result);

        String channel = _result.getChannel();
        // Falls back to the session key when no channel is set; the avatar widget receives this
        // value together with the username.
        if (channel == null)
            channel = _result.getKey();

        avatar.loadAvatar(_result.getUsername(), channel);

        // Level and rank are shown through the globally registered MoneyFormatter after being
        // narrowed to int, and a missing value shows as --.
        if (_result.getLevel() != null) {
            winCountLabel.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(_result.getLevel().intValue()));
        } else {
            winCountLabel.setText("--");
        }

        if (_result.getRank() != null) {
            lossCountLabel.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(_result.getRank().intValue()));
        } else {
            lossCountLabel.setText("--");
        }
    }
}
