/*
 * Builds and drives the personal-info window: an avatar with an edit icon, change-password and
 * change-avatar buttons, the player info panel, a transfer button and a scrollable per-game
 * win/loss history. ProfilePresenter creates it once and calls updateButtons and showHistory on
 * each show. The account detail string decides which buttons are visible, and act re-checks every
 * frame whether the transfer button should appear. Avatar clicks go through uploadAvatar, whose
 * callbacks later call refreshAvatar to redraw the avatar from the session's PlayerState.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TableAssets;
import game.client.hud.AvatarDialog;
import game.client.hud.AvatarWidget;
import game.client.ui.dialog.LoadingSpinner;
import game.client.http2.UploadFinishListener;
import game.client.lobby.GameType;
import game.client.config.GameConfig;
import game.client.grid.Rect;
import game.client.grid.RectList;
import game.client.a.services.lobby.GameState;
import game.client.session.PlayerState;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.login2.PlayerInfoPanel;

class ProfileDialog extends AvatarDialog {
    /**
     * The listeners and upload callbacks reach the service locator and the session through this
     * reference.
     */
    final ProfilePresenter presenter;
    private final ExtendedWindowStyle style;
    private PlayerInfoPanel userInfo;
    private AvatarWidget avatar;
    private Button changePasswordButton;
    private Button changeAvatarButton;
    private TextButton transferButton;
    private Table historyTable;

    public ProfileDialog(ProfilePresenter presenter, float width, float height, ExtendedWindowStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.presenter = presenter;
        this.style = style;
        // Padding comes from the background nine-patch borders. The top gets 82 more and each side
        // 20 more, while the bottom uses the border height alone.
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);
        // userInfo may be null here; the visibility checks below and updateButtons test it for
        // null first.
        userInfo = presenter.profileService.getFirstInfoPanel(250, 150);
        // The avatar is drawn from session data right away and then made clickable to start an
        // upload.
        avatar = WidgetFactory.createStyledScrollingText(presenter.config);
        refreshAvatar();
        avatar.addListener(new AvatarClickListener(this, presenter));

        Table content = new Table();
        content.add(avatar).expand().left().padLeft(40);
        // Negative pads pull the edit icon left and up so that it overlaps the avatar cell instead
        // of taking its own space.
        content.add(new Image(TableAssets.getInstance().editAvatarIcon)).padLeft(-280).padTop(-105);

        changePasswordButton = UiDecorator.createTextButton("Đổi mật khẩu", presenter.config.button2Style);
        changePasswordButton.addListener(new ChangePasswordListener(this, presenter));

        changeAvatarButton = UiDecorator.createTextButton("Đổi Avatar", presenter.config.button1Style);
        changeAvatarButton.addListener(new ChangeAvatarListener(this, presenter));

        transferButton = UiDecorator.createTextButton("Chuyển khoản", presenter.config.button4Style);
        transferButton.addListener(new TransferOpenListener(this, presenter));

        Table buttonColumn = new Table();
        buttonColumn.add(changePasswordButton).height(46).width(140);
        buttonColumn.row();
        buttonColumn.add(changeAvatarButton).size(140, 46).padTop(10);
        content.add(buttonColumn).expand().right().padRight(40);

        Table bottomRow = new Table();
        bottomRow.defaults().top();
        bottomRow.add(userInfo).expand().fill().left().padLeft(36).top().padTop(-35);
        bottomRow.row();
        bottomRow.add(transferButton).size(290, 46).expand().fill().padTop(10);

        // Accounts whose detail contains "fb" lose both buttons and avatar clicks, and all other
        // accounts get them. A detail containing "user" then hides only the password button.
        // updateButtons repeats these rules on each show.
        if (userInfo != null && userInfo.getAccount() != null && userInfo.getAccount().getDetail().contains("fb")) {
            changePasswordButton.setVisible(false);
            changeAvatarButton.setVisible(false);
            avatar.setTouchable(Touchable.disabled);
        }
        else {
            avatar.setTouchable(Touchable.enabled);
            changePasswordButton.setVisible(true);
            changeAvatarButton.setVisible(true);
        }
        if (userInfo != null && userInfo.getAccount() != null && userInfo.getAccount().getDetail().contains("user")) {
            changePasswordButton.setVisible(false);
        }

        Table historyContent = new Table();
        Table header = new Table();
        // The header holds three columns, Game, Thắng (wins) and Thua (losses), separated by
        // 4-wide line images.
        header.setBackground(new NinePatchDrawable(new NinePatch(presenter.config.titleRegion, 8, 8, 8, 8)));
        header.add(WidgetFactory.createCenteredLabel(presenter.config, "Game")).expand().fill().width(76);
        header.add(new Image(presenter.config.lineRegion)).expandY().fillY().width(4);
        header.add(WidgetFactory.createCenteredLabel(presenter.config, "Thắng")).expand().fill().width(46);
        header.add(new Image(presenter.config.lineRegion)).expandY().fillY().width(4);
        header.add(WidgetFactory.createCenteredLabel(presenter.config, "Thua")).expand().fill().width(40);
        historyTable = new Table();
        historyContent.add(header).expandX().fillX().height(47);
        // Only historyTable scrolls, so the header stays fixed above it.
        ScrollPane pane = new ScrollPane(historyTable);
        historyContent.row();
        historyContent.add(pane).expand().fill();

        getContentTable().add(content).expand().fill().top().padTop(-20);
        getContentTable().row();
        getContentTable().add(bottomRow).expand().fill().top();
        getContentTable().row();
        getContentTable().add(historyContent).expand().fill().top().padLeft(36).padRight(36);
    }

    /**
     * Runs every frame. The transfer button shows only when the session, GameConfig, GameState,
     * its table and the table level all exist and the level is at least
     * getBacayConfig().getTurnSeconds(). If any of them is missing, the button is hidden. For
     * example, level 10 against a value of 10 shows it, and level 9 hides it.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (presenter.session != null && presenter.session.find(GameConfig.class) != null && presenter.session.find(GameState.class) != null && presenter.session.find(GameState.class).getTable() != null && presenter.session.find(GameState.class).getTable().getLevel() != null && presenter.session.find(GameState.class).getTable().getLevel() >= presenter.session.find(GameConfig.class).getBacayConfig().getTurnSeconds()) {
            transferButton.setVisible(true);
        }
        else {
            transferButton.setVisible(false);
        }
    }

    /**
     * Re-applies the constructor's visibility rules. userInfo is fetched only once, in the
     * constructor, so every call tests the account of that same panel.
     */
    public void updateButtons() {
        if (userInfo != null && userInfo.getAccount() != null && userInfo.getAccount().getDetail().contains("fb")) {
            changePasswordButton.setVisible(false);
            changeAvatarButton.setVisible(false);
            avatar.setTouchable(Touchable.disabled);
        }
        else {
            avatar.setTouchable(Touchable.enabled);
            changePasswordButton.setVisible(true);
            changeAvatarButton.setVisible(true);
        }
        if (userInfo != null && userInfo.getAccount() != null && userInfo.getAccount().getDetail().contains("user")) {
            changePasswordButton.setVisible(false);
        }
    }

    /**
     * Starts the upload chain only when an UploadFinishListener is registered. It shows the
     * spinner and hands over an AvatarFileCallback, which later receives the chosen file's
     * location through onUrl. Without that listener a click does nothing.
     */
    final void uploadAvatar() {
        if (presenter.context.get(UploadFinishListener.class) != null) {
            presenter.context.get(LoadingSpinner.class).show(5);
            presenter.context.get(UploadFinishListener.class).notifyDone(new AvatarFileCallback(this));
        }
    }

    /**
     * Prefers the PlayerState detail key and falls back to getDetail when the key is null, passing
     * the title as the image source. With no PlayerState in the session the current image stays as
     * it is.
     */
    final void refreshAvatar() {
        if (presenter.session.find(PlayerState.class) != null) {
            String key = presenter.session.find(PlayerState.class).getDetailKey();
            String detail = (key == null) ? presenter.session.find(PlayerState.class).getDetail() : key;
            avatar.loadAvatar(presenter.session.find(PlayerState.class).getTitle(), detail);
        }
    }

    /**
     * A null list leaves the previous rows in place; otherwise all rows are rebuilt. Each Rect
     * gives a game type id in x and the values for the second and third columns in width and
     * height. For example, a Rect with x=3, width=12, height=7 yields a row with that game's code,
     * 12 and 7, followed by a 2-high divider image.
     */
    public void showHistory(RectList data) {
        if (data != null) {
            historyTable.clear();
            for (Rect rect : data.getRects()) {
                Table row = new Table();
                GameType gameType = GameType.fromId(rect.getX());
                row.add(WidgetFactory.createCenteredTitle(presenter.config, gameType.getCode())).expand().fill().width(80);
                row.add(new Image(presenter.config.lineRegion)).expandY().fillY().width(4);
                row.add(WidgetFactory.createCenteredTitle(presenter.config, String.valueOf(rect.getWidth()))).expand().fill().width(40);
                row.add(new Image(presenter.config.lineRegion)).expandY().fillY().width(4);
                row.add(WidgetFactory.createCenteredTitle(presenter.config, String.valueOf(rect.getHeight()))).expand().fill().width(40);
                historyTable.add(row).expandX().fillX().height(40);
                historyTable.row();
                historyTable.add(new Image(presenter.config.lineNgang)).expandX().fillX().height(2);
                historyTable.row();
            }
        }
    }
}
