/*
 * Builds and drives a libGDX scene2d overlay for a two-sided dice betting round: a centred window
 * with per-side totals, player counts and bet amounts, an 18-entry result strip, a cup and dice
 * area, and chip or number-pad bet menus. initUi must run first to create the actors, and open
 * then lays them out against the stage, adds the panel to it and resets it. onChanged must supply
 * the PlayerState before open, because the chip choice and the balance label read it. Server
 * events then arrive through applyUpdate (running bet increments), startRoll (cup shake and a
 * delayed ResultUpdateTask) and the three applyRoundResult variants. Side totals and bet amounts
 * exist only as label text: act reformats them every frame with MoneyFormatter, and updates parse
 * them back after stripping dots.
 */
package game.client.bet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.app.server.events.BetStatus;
import game.client.app.server.events.GameRecord;
import game.client.app.server.events.Settlement;
import game.client.app.server.events.UserRankList;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.MessageToast;
import game.client.screen.state.ScreenSize;
import game.client.lobby.GameType;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.session.PlayerState;
import game.client.digits.MapActorFactory;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.chat.EffectLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sic Bo panel
 * Hiển thị xóc đĩa
 * Hiển thị lịch sử
 * Kết quả
 * Hiển thị đặt cược
 */
public class SicBoPanel extends Table implements ServiceListener<PlayerState> {
    /**
     * Bet denominations for the chip buttons; buildChipButtons shows a window of five consecutive
     * entries from this array. It is public, static and mutable, so a change here is seen by every
     * panel.
     */
    public static int[] chipValues = {20, 100, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
    Table totalsTable;
    TextField taiField;
    TextField xiuField;
    private Image closeIcon;
    private Table closeArea;
    Table chipTable;
    Table numberPad;
    private Label leftScoreLabel;
    private Label rightScoreLabel;
    //Hiệu ứng xoa đĩa
    Image rollImage;
    //Tổng điểm phe Tài và Xỉu hiện tại
    private Label taiTotalLabel;
    private Label xiuTotalLabel;
    //Tổng cược của mỗi phe
    private Label taiBetLabel;
    private Label xiuBetLabel;
    //dùng để hiển thị mã của phiên xóc đĩa hiện tại
    private Label roundIdLabel;
    //Dùng để hiển thị mã lịch sử
    private Table historyTable;
    Label resultLabel;
    Table statusTable;
    Label balanceLabel;
    GameType roundInfo;
    Long roundIdValue;
    Long balanceValue;
    Table chipStackTable;
    /**
     * Win history as a string of characters, where '0' is drawn as the Tai icon and any other
     * character as the Xiu icon. Only the last 18 characters are rendered, and applyRoundResult
     * appends one character per settled round.
     */
    String historyCode;
    Image taiChipImage;
    Image xiuChipImage;
    Label totalLabel;
    private Button taiButton;
    private Button xiuButton;
    private Table actionTable;
    Table rollTable;
    /**
     * Set when applyUpdate receives a bet increment for either side and cleared by resetUi;
     * startRoll reads it to decide whether to bump the reward count.
     */
    private boolean hasPendingChange;
    long lastBalance;
    Image closeButtonImage;
    Window window;
    Integer roundNumber;
    private Countdown diceRoller;
    EffectLayer coinCounter;
    private Table chipPanel;
    Table resultPanel;
    Table rollPanel;
    PlayerState model;
    Table totalPanel;
    Image rollBanner;
    private Image backdrop;
    private boolean initialized;
    UserRankList session;
    /**
     * Source of the random tilt, between -10 and 10 degrees, given to each die image.
     */
    Random random = new Random();
    protected int flags = 0;
    /**
     * Die-face images inside chipPanel, filled by open; the result methods set entries 0 to 2 from
     * the decoded dice and resetUi blanks every entry.
     */
    List<Image> historyImages = new ArrayList<Image>(3);
    ServiceLocator registry;
    GameActions roundService;
    private ScreenSize screenSize;
    MessageToast soundManager;
    private AssetLibrary skin;
    private AssetManager assetManager;
    HistoryController sessionHandler;

    /**
     * Resolves its collaborators from the locator once; registry is also kept for lookups made
     * later (MoneyFormatter, SessionHistoryPanel, ServiceRegistry).
     */
    public SicBoPanel(ServiceLocator registry) {
        this.registry = registry;
        roundService = registry.get(GameActions.class);
        screenSize = registry.get(ScreenSize.class);
        soundManager = registry.get(MessageToast.class);
        skin = registry.get(AssetLibrary.class);
        assetManager = registry.get(AssetManager.class);
        sessionHandler = registry.get(HistoryController.class);
    }

    /**
     * Stores the latest player state; buildChipButtons and open both read its getStartTime value,
     * so this must be called before open.
     */
    @Override
    public void onChanged(PlayerState model) {
        this.model = model;
    }

    /**
     * Does nothing; the last stored model stays in place.
     */
    @Override
    public void onReset() {
    }

    /**
     * Keeps the rank list and forwards it to the HistoryController resolved in the constructor.
     */
    public void bindSession(UserRankList session) {
        this.session = session;
        sessionHandler.onChanged(session);
    }

    /**
     * Creates every child actor on the first call and only resets them on later calls, so repeated
     * calls never duplicate actors. It must run before open, act or any update method, since they
     * all dereference the actors built here.
     */
    public void initUi() {
        if (this.initialized) {
            this.resetUi();
        }
        else {
            // The session history panel is built once, together with this panel's own actors.
            registry.get(SessionHistoryPanel.class).build();
            // Full-screen backdrop stretched from a nine-patch with 1-pixel borders; open resizes
            // it to the actual stage.
            backdrop = new Image(new NinePatchDrawable(new NinePatch(skin.bgTran, 1, 1, 1, 1)));
            backdrop.addListener(new IgnoreClickListener(this));
            backdrop.setPosition(0.0F, 0.0F);
            backdrop.setSize(screenSize.getWidth(), screenSize.getHeight());
            TextField.TextFieldStyle altFieldStyle = this.skin.getAltFieldStyle();
            // The font colour is set on the style object the skin returns, and both taiField and
            // xiuField below use that same object.
            altFieldStyle.fontColor = Color.WHITE;
            CardAtlas decalAtlas = assetManager.get(AssetLibrary.rankLangPath,
                    CardAtlas.class);
            MapActorFactory actorFactory = new MapActorFactory(decalAtlas);

            coinCounter = new EffectLayer(actorFactory);
            chipStackTable = new Table();

            // The countdown actor; act repositions it every frame, and resetUi hides it until a
            // record with a countdown arrives.
            diceRoller = new Countdown(assetManager);

            //Tạo nhãn hiển thị
            Label.LabelStyle headerFont = new Label.LabelStyle();
            headerFont.font = this.skin.semiboldFont;
            headerFont.fontColor = Color.WHITE;
            Window.WindowStyle ws = new Window.WindowStyle();
            ws.background = new TextureRegionDrawable(TaiXiuTextures.getInstance().windowBackground);
            ws.titleFont = this.skin.titleFont;
            this.window = new Window("", ws);

            // Each pad is the background's border size minus 6, so the content overlaps the frame
            // by 6 pixels on every side.
            this.window.padRight(ws.background.getRightWidth() - 6.0F);
            this.window.padLeft(ws.background.getLeftWidth() - 6.0F);
            this.window.padTop(ws.background.getTopHeight() - 6.0F);
            this.window.padBottom(ws.background.getBottomHeight() - 6.0F);

            this.closeArea = new Table();
            this.closeArea.defaults().space(10.0F);

            //Các biểu tượng khác
            Image rulesIcon = new Image(TaiXiuTextures.getInstance().guideIcon);
            Image historyIcon = new Image(TaiXiuTextures.getInstance().historyIcon);
            historyIcon.addListener(new ConfirmSelectionListener(this));

            Image rightIcon = new Image(TaiXiuTextures.getInstance().openPanelIcon);
            rightIcon.addListener(new OpenPanelClickListener(this));

            rulesIcon.addListener(new GuideClickListener(this));

            // Row of three icons (guide, history, open panel) that open places under the window;
            // its width is set from the guide icon before any layout.
            this.rollTable = new Table();
            this.rollTable.defaults().space(5.0F);
            this.rollTable.add(rulesIcon).size(TaiXiuTextures.getInstance().guideIcon.getRegionWidth(), TaiXiuTextures.getInstance().guideIcon.getRegionHeight());
            this.rollTable.add(historyIcon).size(TaiXiuTextures.getInstance().historyIcon.getRegionWidth(), TaiXiuTextures.getInstance().historyIcon.getRegionHeight());
            this.rollTable.add(rightIcon).size(TaiXiuTextures.getInstance().openPanelIcon.getRegionWidth(), TaiXiuTextures.getInstance().openPanelIcon.getRegionHeight());
            this.rollTable.setWidth(TaiXiuTextures.getInstance().guideIcon.getRegionWidth() * 2 + 5);

            //Table chứa điểm số
            Table dataTable = new Table();

            //hiêu ứng mũi tên phe bên trái và bên phải
            Image arrowLeftIcon = new Image(TaiXiuTextures.getInstance().arrowIcon);
            //Nhãn của phe bên trái
            this.leftScoreLabel = new Label("0", headerFont);

            Table leftPannel = new Table();
            leftPannel.add(arrowLeftIcon);
            leftPannel.add(this.leftScoreLabel).padLeft(8.0F).padTop(-2.0F);

            Image rightArrow = new Image(TaiXiuTextures.getInstance().arrowIcon);
            this.rightScoreLabel = new Label("0", headerFont);

            Table flowTable = new Table();
            flowTable.add(rightArrow);
            flowTable.add(this.rightScoreLabel).padLeft(8.0F).padTop(-2.0F);

            this.taiChipImage = new Image(TaiXiuTextures.getInstance().taiBadge);
            this.xiuChipImage = new Image(TaiXiuTextures.getInstance().xiuBadge);

            // The cup image is added as a free actor inside rollPanel, not as a cell, so its
            // 147x147 size is kept; rollPanel is the group that startRoll shakes.
            this.rollImage = new Image(TaiXiuTextures.getInstance().rollingCup);
            this.rollImage.setSize(147.0f,147.0f);
            this.rollPanel = new Table();
            this.rollPanel.setTransform(true);
            this.rollPanel.setOrigin(this.rollPanel.getPrefWidth() / 2.0F, this.rollPanel.getPrefHeight() / 2.0F);
            this.rollPanel.addActor(this.rollImage);
            Table resultsTable = new Table();
            // Top row: Tai badge, left arrow with player count, right arrow with player count, Xiu
            // badge; the two middle cells expand and push the badges to the edges.
            resultsTable.add(this.taiChipImage).size(51.0F, 35.0F).left().padLeft(65.0F);
            resultsTable.add(leftPannel).expand().left().padLeft(15.0F);
            resultsTable.add(flowTable).expand().right().padRight(15.0F);
            resultsTable.add(this.xiuChipImage).size(51.0F, 35.0F).right().padRight(65.0F);
            //hiện tổng điểm trái và phải

            Label.LabelStyle labelStyle2 = new Label.LabelStyle();
            labelStyle2.font = this.skin.semiboldFont;
            labelStyle2.fontColor = Color.YELLOW;


            Label.LabelStyle compactLabel = new Label.LabelStyle();
            compactLabel.font =this.skin.semiboldFont ;
            compactLabel.fontColor = Color.YELLOW;


            Label.LabelStyle shortLabel = new Label.LabelStyle();
            shortLabel.font =this.skin.semiboldFont;
            shortLabel.fontColor = Color.WHITE;

            //dùng để hiển thị mã của phiên xóc đĩa hiện tại
            this.roundIdLabel = new Label("ID:", compactLabel);
            this.taiTotalLabel = new Label("0", labelStyle2);
            this.xiuTotalLabel = new Label("0", labelStyle2);
            this.taiTotalLabel.setAlignment(1);
            this.xiuTotalLabel.setAlignment(1);
            this.taiBetLabel = new Label("0", labelStyle2);
            this.taiBetLabel.setAlignment(1);
            this.xiuBetLabel = new Label("0", labelStyle2);
            this.xiuBetLabel.setAlignment(1);

            // Side totals, centred in each half with 80 pixels of inner padding; applyUpdate,
            // applyRoundResult and startRoll write raw numbers here, and act reformats them.
            Table totalRoundResult = new Table();
            totalRoundResult.add(this.taiTotalLabel).expand().center().padRight(80.0F);
            totalRoundResult.add(this.xiuTotalLabel).expand().center().padLeft(80.0F);

            TextButton.TextButtonStyle textButtonStyle2 = new TextButton.TextButtonStyle();
            textButtonStyle2.fontColor = Color.WHITE;
            textButtonStyle2.font = this.skin.getDefaultFont();
            textButtonStyle2.up = new TextureRegionDrawable(TaiXiuTextures.getInstance().betButtonUp);

            // xiuButton shows 'Đặt Tài' and fires SelectTaiListener, and taiButton shows 'Đặt Xỉu'
            // and fires SelectXiuListener; go by the listener, not the field name, when changing
            // either button.
            this.xiuButton = new TextButton("Đặt Tài", textButtonStyle2);
            this.taiButton = new TextButton("Đặt Xỉu", textButtonStyle2);

            this.xiuButton.addListener(new SelectTaiListener(this));
            this.taiButton.addListener(new SelectXiuListener(this));
            this.actionTable = new Table();
            this.actionTable.add(this.xiuButton).expand().left().padLeft(30.0F).size(124.0F, 38.0F);
            this.actionTable.add(this.taiButton).expand().right().padRight(30.0F).size(124.0F, 38.0F);

            // The two read-only fields share the 40-pixel row of the bet buttons; showBetMenu and
            // resetUi keep totalsTable hidden, and showBetMenu shows actionTable.
            this.totalsTable = new Table();
            this.taiField = new TextField("0", altFieldStyle);
            this.taiField.setAlignment(1);
            // With touch disabled, the fields only display amounts and cannot be focused for
            // typing.
            this.taiField.setTouchable(Touchable.disabled);
            this.xiuField = new TextField("0", altFieldStyle);
            this.xiuField.setAlignment(1);
            this.xiuField.setTouchable(Touchable.disabled);
            this.totalsTable.add(this.taiField).size(124.0F, 38.0F).expand().left().padLeft(30.0F);
            this.totalsTable.add(this.xiuField).size(124.0F, 38.0F).expand().right().padRight(30.0F);

            Table betInfoTable = new Table();
            this.taiBetLabel.setAlignment(1);
            this.xiuBetLabel.setAlignment(1);
            betInfoTable.add(this.taiBetLabel).expand().center().padRight(80.0F);
            betInfoTable.add(this.xiuBetLabel).expand().center().padLeft(80.0F);
            this.historyTable = new Table();
            this.historyTable.defaults().space(3.0F);

            dataTable.add(resultsTable).expandX().fillX().top().padTop(15.0F);
            dataTable.row();
            dataTable.add(totalRoundResult).expandX().fillX().top().padTop(3.0F);
            dataTable.row();
            dataTable.add(this.actionTable).expandX().fillX().height(40.0F).top();
            dataTable.row();
            // The negative top pad pulls this row up onto the bet-button row above it, so the
            // fields take the same space as the buttons.
            dataTable.add(this.totalsTable).expandX().fillX().height(40.0F).padTop(-40.0F);
            dataTable.row();
            dataTable.add(betInfoTable).expandX().fillX().top().padTop(0.0F);
            dataTable.row();
            // The result strip; each applyRoundResult variant clears and refills it.
            dataTable.add(this.historyTable).bottom().height(20.0F).padTop(24.0F);
            dataTable.row();
            resultsTable.toFront();
            // chipTable and numberPad are two alternative bet menus, which open places at the same
            // spot under the window.
            this.chipTable = new Table();
            this.chipTable.defaults().space(10.0F);
            this.numberPad = new Table();
            this.numberPad.defaults().space(10.0F);
            this.chipPanel = new Table();
            this.chipPanel.defaults().space(4.0F);
            this.chipPanel.setSize(96.0F, 96.0F);

            Label.LabelStyle headingLabelStyle = new Label.LabelStyle();
            headingLabelStyle.font = this.skin.semiboldFont;
            headingLabelStyle.fontColor = Color.WHITE;
            this.resultLabel = new Label("Kết quả:", headingLabelStyle);
            this.resultPanel = new Table();
            // Result box with a 16-pixel nine-patch border; resetUi hides it and empties its
            // label.
            this.resultPanel.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().resultBackground, 16, 16, 16, 16)));
            this.resultPanel.add(this.resultLabel).expand().fill();
            this.resultPanel.setSize(120.0F, 76.0F);
            this.resultLabel.setAlignment(1);
            this.window.top();
            this.window.add(dataTable).expand().fill().top();
            this.closeIcon = new Image(this.skin.getPopupStyle().background);
            this.closeIcon.addListener(new CloseListener(this));
            this.closeButtonImage = new Image(TaiXiuTextures.getInstance().closeButton);
            this.closeButtonImage.addListener(new DismissListener(this));
            this.closeArea.add(this.closeButtonImage).size(41.0F, 41.0F);
            this.rollBanner = new Image(TaiXiuTextures.getInstance().rollBanner);
            this.rollBanner.setSize(152.0F, 42.0F);
            this.totalPanel = new Table();
            this.totalPanel.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().totalBackground));
            this.totalPanel.setSize(46.0F, 46.0F);
            this.totalLabel = WidgetFactory.createLabel(this.skin, "");
            this.totalLabel.setAlignment(1);
            this.totalPanel.add(this.totalLabel).expand().padLeft(-5.0F);
            this.statusTable = new Table();
            // Status strip holding the balance label; open centres it under the chip menu and puts
            // coinCounter at its corner.
            this.statusTable.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().statusBackground, 22, 8, 8, 8)));
            Label.LabelStyle keyStatusLabelStyle = new Label.LabelStyle();
            keyStatusLabelStyle.font = this.skin.font18;
            keyStatusLabelStyle.fontColor = Color.YELLOW;
            this.balanceLabel = new Label("", keyStatusLabelStyle);
            this.statusTable.add(this.balanceLabel);
            statusTable.setSize(120.0f, 30.0f);
            this.closeArea.toFront();
            this.closeArea.setSize(100.0F, 60.0F);
            // Children are added in drawing order, with the backdrop first so it stays behind
            // everything; later toFront calls in open, hit and act move the overlays above the
            // window.
            this.addActor(this.backdrop);
            this.chipTable.setSize(505.0F, 60.0F);
            this.numberPad.setSize(505.0F, 100.0F);
            this.addActor(this.chipTable);
            this.addActor(this.numberPad);
            this.addActor(this.window);
            this.addActor(this.closeArea);
            this.addActor(this.rollTable);
            this.addActor(this.roundIdLabel);
            this.addActor(this.rollPanel);
            this.addActor(this.diceRoller);
            this.window.setMovable(false);
            this.addActor(this.chipPanel);
            this.addActor(this.resultPanel);
            this.addActor(this.statusTable);
            this.addActor(this.totalPanel);
            this.addActor(this.rollBanner);

            // The number pad depends only on the skin, so it is built once here, while the chip
            // buttons depend on the model and are rebuilt on every open.
            this.buildNumberPad();
            this.initialized = true;
        }
    }

    /**
     * Fills numberPad with digit keys 1 to 9, then 0, 000 and clear, then a spanning row of quick
     * pick, cancel and confirm buttons.
     */
    private void buildNumberPad() {
        TextButton.TextButtonStyle numberButtonStyle = new TextButton.TextButtonStyle();
        numberButtonStyle.font = this.skin.getDefaultFont();
        numberButtonStyle.fontColor = Color.WHITE;
        NinePatch numberPatch = new NinePatch(TaiXiuTextures.getInstance().padButton, 8, 8, 8, 8);
        numberButtonStyle.up = new NinePatchDrawable(numberPatch);

        for (int value = 1; value < 10; ++value) {
            Button numberButton = new TextButton(value + "", numberButtonStyle);
            numberButton.addListener(new AddChipListener(this, value));
            this.numberPad.add(numberButton).size(80.0F, 36.0F);
            // The row breaks after 6, giving a first row of 1 to 6 and a second row of 7, 8 and 9,
            // which the 0, 000 and clear keys bring to six cells.
            if (value % 6 == 0) {
                this.numberPad.row();
            }
        }

        Button zeroButton = new TextButton("0", numberButtonStyle);
        Button tripleZeroButton = new TextButton("000", numberButtonStyle);
        zeroButton.addListener(new AppendZeroListener(this));
        tripleZeroButton.addListener(new AppendThreeZerosListener(this));
        Button clearButton = new TextButton("Xoá", numberButtonStyle);
        clearButton.addListener(new ClearAmountListener(this));
        this.numberPad.add(zeroButton).size(80.0F, 36.0F);
        this.numberPad.add(tripleZeroButton).size(80.0F, 36.0F);
        this.numberPad.add(clearButton).size(80.0F, 36.0F);
        this.numberPad.row();

        Table actionsTable = new Table();
        Button confirmButton = UiDecorator.createTextButton("Đồng ý",
                this.skin.button2Style);
        confirmButton.addListener(new ConfirmBetListener(this));
        Button cancelButton = UiDecorator.createTextButton("Huỷ",
                this.skin.button1Style);
        cancelButton.addListener(new CancelBetListener(this));
        Button quickPickButton = UiDecorator
                .createTextButton("Chọn nhanh", this.skin.button1Style);
        quickPickButton.addListener(new ShowMainViewListener(this));
        actionsTable.add(quickPickButton).size(130.0F, 46.0F);
        actionsTable.add(cancelButton).size(130.0F, 46.0F);
        actionsTable.add(confirmButton).size(130.0F, 46.0F);
        // Spans the six key columns so the action buttons sit centred under the pad.
        this.numberPad.add(actionsTable).colspan(6);
    }

    /**
     * Rebuilds chipTable from scratch: five denomination buttons, an X2 button, then a spanning
     * row of 'Số khác', cancel and confirm.
     */
    private void buildChipButtons() {
        this.chipTable.clear();
        int chipIndex;
        // A getStartTime above 100000 selects the higher five denominations; anything else selects
        // the lowest five.
        if (model.getStartTime() > 100000L) {
            chipIndex = 4;
        }
        else {
            chipIndex = 0;
        }
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = this.skin.getDefaultFont();
        buttonStyle.fontColor = Color.WHITE;


        buttonStyle.up =  new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().padButton, 8, 8, 8, 8));
        Button textButton;
        // The upper bound keeps the window at five entries for both starts with the nine-value
        // array: start 0 runs i < 9 - 4, so indices 0 to 4 (20 to 5000), and start 4 runs i < 9 -
        // 0, so indices 4 to 8 (5000 to 100000).
        for (int i = chipIndex; i < chipValues.length - (4 - chipIndex); ++i) {
            // Copied into a final local so that each listener gets its own button's denomination.
            final int denomination = chipValues[i];
            textButton = UiDecorator.createTextButton("+" + registry
                            .get(MoneyFormatter.class).formatCompact(chipValues[i]),
                    buttonStyle);
            this.chipTable.add(textButton).size(90.0F, 36.0F).bottom();
            textButton.addListener(new AddAmountListener(this, denomination));
        }

        Button doubleButton = UiDecorator.createTextButton("X2", buttonStyle);
        this.chipTable.add(doubleButton).size(92.0F, 36.0F);
        doubleButton.addListener(new DoubleAmountListener(this));
        Button confirmButton = UiDecorator.createTextButton("Đồng ý",
                this.skin.button2Style);
        confirmButton.addListener(new ConfirmBetAltListener(this));
        Button cancelButton = UiDecorator.createTextButton("Huỷ",
                this.skin.button1Style);
        cancelButton.addListener(new DismissBetListener(this));
        Button otherNumberButton = UiDecorator
                .createTextButton("Số khác", this.skin.button1Style);
        otherNumberButton.addListener(new ShowAltViewListener(this));
        // Five chips plus X2 make six cells, which matches the colspan(6) of the action row below.
        this.chipTable.row();
        Table actionTable = new Table();
        actionTable.defaults().space(5.0F);
        actionTable.add(otherNumberButton).size(130.0F, 50.0F);
        actionTable.add(cancelButton).size(130.0F, 46.0F);
        actionTable.add(confirmButton).size(130.0F, 46.0F);
        this.chipTable.add(actionTable).colspan(6);
    }

    /**
     * Bet-menu state in which only the side buttons and the icon row show: the status strip, both
     * bet menus and the totals fields are hidden.
     */
    final void showBetMenu() {
        this.rollTable.setVisible(true);
        this.statusTable.setVisible(false);
        this.chipTable.setVisible(false);
        this.numberPad.setVisible(false);
        this.actionTable.setVisible(true);
        this.totalsTable.setVisible(false);
    }

    /**
     * Records the round arguments, rebuilds the chip buttons for the current model, positions
     * every child relative to the stage and the window, adds the panel to the stage and resets it.
     * initUi and onChanged must have run first.
     */
    public void open(Stage stage, GameType roundInfo, Long roundId,
                     Long balance) {
        this.roundInfo = roundInfo;
        this.roundIdValue = roundId;
        this.balanceValue = balance;
        this.buildChipButtons();
        this.backdrop.setSize(stage.getWidth(), stage.getHeight());
        this.backdrop.setPosition(0.0F, 0.0F);
        // The window has a fixed size of 505x199 and is centred, then raised 40 pixels. On an
        // 800x480 stage it lands at x = (800-505)/2 = 147.5 and y = (480-199)/2 + 40 = 180.5.
        // Every later position here derives from it, so it must be set first.
        this.window.setSize(505.0F, 199.0F);
        this.window.setPosition(
                (stage.getWidth() - this.window.getWidth()) / 2.0F,
                (stage.getHeight() - this.window.getHeight()) / 2.0F + 40.0F);
        // Icons are centred horizontally, 16 pixels below the window.
        this.rollTable.setPosition(
                (stage.getWidth() - this.rollTable.getWidth()) / 2.0F,
                this.window.getY() - this.rollTable.getHeight() - 16.0F);
        this.roundIdLabel.setPosition(this.window.getX() + 50.0F,
                this.window.getY() + this.window.getHeight() - 3.0F);
        this.closeArea.setPosition(
                this.window.getX() + this.window.getWidth() - 100.0F,
                this.window.getY() + this.window.getHeight() - 30.0F);
        this.diceRoller.setPosition(
                (this.window.getX() + this.window.getWidth() - this.diceRoller.getWidth()) / 2.0F + 6.0F, (this.window.getY() + this.window.getHeight() - this.diceRoller.getHeight()) / 2.0F + 54.0F);
        // The cup group is centred on the stage minus 4 pixels; resetUi uses nearly the same
        // formula with -3 and +97.
        this.rollPanel.setPosition((stage.getWidth() - this.rollImage.getWidth()) / 2.0F - 4.0F, (this.window.getY() + this.window.getHeight() - this.rollImage.getHeight()) / 2.0F + 100.0F);
        // The total panel's x offset scales with the screen aspect ratio, and the dice panel sits
        // 30 pixels inside the cup group's right edge.
        this.totalPanel.setPosition(this.rollPanel.getX() + this.rollPanel.getWidth() + 62.0F * this.screenSize.getAspectRatio(), this.rollPanel.getY() + this.rollPanel.getHeight() + 105.0F);
        this.chipPanel.setPosition(this.rollPanel.getX() + this.rollPanel.getWidth() - 30.0F, this.rollPanel.getY() + this.rollPanel.getHeight() + 28.0F);
        //Kết quả
        this.resultPanel.setPosition(this.rollPanel.getX(), this.rollPanel.getY() - 160.0F);
        //Đặt cược menu
        this.chipTable.setPosition(this.window.getX() - 3.0F, this.window.getY() - this.chipTable.getHeight() - 25.0F);
        // Same spot as chipTable: the two menus are alternatives, and their listeners decide which
        // one is visible.
        this.numberPad.setPosition(this.window.getX() - 3.0F, this.window.getY() - this.numberPad.getHeight() - 25.0F);
        this.window.toFront();
        // The status strip is centred and placed the chip menu's height plus 80 pixels below the
        // window, and coinCounter starts at its corner.
        this.statusTable.setPosition((stage.getWidth() - this.statusTable.getWidth()) / 2.0F, this.window.getY() - this.chipTable.getHeight() - this.statusTable.getHeight() - 80.0F);
        this.coinCounter.setPosition(this.statusTable.getX(), this.statusTable.getY());
        // The balance label is first filled from the model's getStartTime; applyUpdate later
        // replaces it with a balance from the server.
        this.balanceLabel.setText("" + GlobalServices.getServices().get(MoneyFormatter.class).format(this.model.getStartTime()));
        this.clearActions();
        this.totalPanel.toFront();
        // Three die images: two side by side along the bottom of the 96x96 panel and one centred
        // above them.
        Image die1 = new Image();
        die1.setSize(48.0F, 48.0F);
        Image die2 = new Image();
        die2.setSize(48.0F, 48.0F);
        Image die3 = new Image();
        die3.setSize(48.0F, 48.0F);
        die1.setPosition(48.0F, 0.0F);
        die2.setPosition(98.0F, 0.0F);
        die3.setPosition(72.0F, 52.0F);
        this.chipPanel.addActor(die1);
        this.chipPanel.addActor(die2);
        this.chipPanel.addActor(die3);
        // Each call to open appends three more images; the result methods only touch entries 0 to
        // 2, which are the images from the first open.
        this.historyImages.add(die1);
        this.historyImages.add(die2);
        this.historyImages.add(die3);
        this.clearActions();
        this.totalPanel.toFront();
        this.closeArea.toFront();
        // The panel joins the stage before resetUi runs, because resetUi only repositions the cup
        // group when getStage is non-null.
        stage.addActor(this);
        this.resetUi();
    }

    /**
     * Returns a uniform int in [min, max], both ends inclusive; min greater than max throws
     * IllegalArgumentException.
     */
    int randomInRange(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
        }
        else {
            int random = max - min;
            int rand;
            // When max - min overflows to a negative value or equals Integer.MAX_VALUE, range + 1
            // would not fit a positive int. In that case it draws full-range ints and rejects
            // those outside the bounds.
            if (random < 0 || random == Integer.MAX_VALUE) {
                do {
                    rand = rng.nextInt();
                } while (rand < min || rand > max);
                return rand;
            }
            else {
                // Normal case: for (-10, 10) the range is 20, nextInt(21) gives 0 to 20, and
                // adding min shifts that to -10 to 10.
                ++random;
                rand = rng.nextInt(random);
                rand += min;
                return rand;
            }
        }
    }

    /**
     * Returns the children to the idle state between rounds. It clears running actions, hides the
     * result, menus, dice and totals, re-enables both bet buttons, writes '0' into every numeric
     * label and blanks the die faces. The '0' text matters because act parses these labels every
     * frame.
     */
    private void resetUi() {
        this.hasPendingChange = false;
        // Only leaf actors have their actions cleared by this call; the named actors below are
        // also cleared one by one.
        this.clearActionsRecursive(this.getChildren());
        this.chipTable.setVisible(false);
        this.numberPad.setVisible(false);
        this.totalsTable.setVisible(false);
        this.resultPanel.setVisible(false);
        this.statusTable.setVisible(false);
        // startRoll disables both bet buttons, and only this method enables them again.
        this.xiuButton.setTouchable(Touchable.enabled);
        this.taiButton.setTouchable(Touchable.enabled);
        this.chipStackTable.clear();

        // A null drawable leaves each die image empty until a result with dice arrives.
        for (Image image : this.historyImages) {
            image.setDrawable((Drawable) null);
        }

        // Skipped while the panel is not on a stage; open calls resetUi again after adding it.
        if (this.getStage() != null) {
            this.rollPanel.setPosition((this.getStage().getWidth() - this.rollImage.getWidth()) / 2.0F - 3.0F, (this.window.getY() + this.window.getHeight() - this.rollImage.getHeight()) / 2.0F + 97.0F);
        }

        this.historyTable.clear();
        this.diceRoller.setVisible(false);
        this.rollImage.clearActions();
        this.rollImage.clearListeners();
        this.diceRoller.clearActions();
        this.diceRoller.clearListeners();
        this.diceRoller.setVisible(false);
        this.rollImage.setVisible(false);
        this.resultLabel.setText("");
        this.taiBetLabel.setText("0");
        this.xiuBetLabel.setText("0");
        this.taiTotalLabel.setText("0");
        this.xiuTotalLabel.setText("0");
        this.leftScoreLabel.setText("0");
        this.rightScoreLabel.setText("0");
        this.clearActions();
        this.taiChipImage.clearActions();
        this.xiuChipImage.clearActions();
        // The result blink fades the badges in and out forever; setting alpha back to 1 after
        // clearing the actions leaves both fully visible, wherever the fade stopped.
        this.xiuChipImage.addAction(Actions.alpha(1.0F));
        this.taiChipImage.addAction(Actions.alpha(1.0F));
        this.totalPanel.setVisible(false);
        this.rollBanner.setVisible(false);
        this.rollTable.setVisible(true);
        this.chipPanel.setVisible(false);
        // Restores the drawing order of the cup, the dice and the countdown above the window.
        this.rollPanel.toFront();
        this.rollImage.toFront();
        this.chipPanel.toFront();
        this.diceRoller.toFront();
    }

    /**
     * Walks the actor tree depth first: for a Group it recurses into the children and does not
     * clear the Group's own actions. A null or empty array is ignored.
     */
    private void clearActionsRecursive(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    this.clearActionsRecursive(((Group) actor).getChildren());
                }
                else {
                    actor.clearActions();
                }
            }
        }

    }

    /**
     * Full redraw from a round record. It resets, copies each non-null field to its label and
     * rebuilds the result strip. When getTotal is present it also shows the dice, their sum, the
     * side marker and a blinking badge. Null fields keep the '0' that resetUi wrote.
     */
    public void applyRoundResult(GameRecord record) {
        // Resetting first keeps actions, visibility and label text from the previous state out of
        // this one.
        this.resetUi();
        // A countdown means the round is still open: the cup and the countdown show and the dice
        // panel stays hidden.
        if (record.getCountdown() != null) {
            this.rollImage.setVisible(true);
            this.chipPanel.setVisible(false);
            this.diceRoller.setVisible(true);
            this.diceRoller.toFront();
            this.diceRoller.setDuration(record.getCountdown());

            this.chipStackTable.clear();

            chipStackTable.add(new Image(TaiXiuTextures.getInstance().currentMarker)).size(20.0F, 20.0F);

            this.historyTable.add(chipStackTable).size(17.0F, 18.0F);
        }

        // Field mapping shared by all three apply methods: getPlayerId and getBet2 go to the side
        // totals, getBet1 and getBet3 to the bracketed player counts, and getWin2 and getWin3 to
        // the bet amounts.
        if (record.getPlayerId() != null) {
            this.taiTotalLabel.setText(String.valueOf(record.getPlayerId()));
        }

        if (record.getBet2() != null) {
            this.xiuTotalLabel.setText(String.valueOf(record.getBet2()));
        }

        if (record.getBet3() != null) {
            this.rightScoreLabel.setText("(" + record.getBet3() + ")");
        }

        if (record.getBet1() != null) {
            this.leftScoreLabel.setText("(" + record.getBet1() + ")");
        }

        if (record.getWin2() != null) {
            this.taiBetLabel.setText(String.valueOf(record.getWin2()));
        }

        if (record.getWin3() != null) {
            this.xiuBetLabel.setText(String.valueOf(record.getWin3()));
        }

        // roundNumber keeps the raw id, and the label shows it after a '#'.
        if (record.getRoundId() != null) {
            this.roundNumber = record.getRoundId();
            this.roundIdLabel.setText(String.valueOf("#" + record.getRoundId()));
        }

        // A null getStatusBits keeps the history left by the previous record.
        if (record.getStatusBits() != null) {
            this.historyCode = record.getStatusBits();
        }

        // This clears the cell added in the countdown branch above. The marker table is added
        // again after the strip, so it sits at the end.
        this.historyTable.clear();
        int offset;
        Image chip;
        // Only a history of at least 18 characters is drawn, and a shorter one leaves the strip
        // empty. For a 20-character code the loop covers offsets 2 to 19, drawing the newest 18
        // entries left to right.
        if (this.historyCode != null && !this.historyCode.equals("") && this.historyCode.length() >= 18) {
            for (offset = this.historyCode.length() - 18; offset < this.historyCode.length(); ++offset) {
                if (this.historyCode.charAt(offset) == '0') {
                    chip = new Image(TaiXiuTextures.getInstance().taiIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
                else {
                    chip = new Image(TaiXiuTextures.getInstance().xiuIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
            }
        }

        // The marker table is added after the strip, so it sits at the end, in the place of the
        // round in progress or just settled.
        if (record.getCountdown() != null || record.getTotal() != null) {
            this.historyTable.add(this.chipStackTable).size(17.0F, 18.0F);
        }

        // Settled round: getTotal carries the three packed dice.
        if (record.getTotal() != null) {
            // Dots are removed before parsing because act rewrites these labels through
            // MoneyFormatter; any other non-digit text makes parseLong throw.
            long tai = Long.parseLong(this.taiTotalLabel.getText().toString().replace(".", ""));
            long xiu = Long.parseLong(this.xiuTotalLabel.getText().toString().replace(".", ""));
            // Both labels are set to the smaller total: with 5000 and 3000, both show 3000.
            if (tai <= xiu) {
                xiu = tai;
            }

            this.taiTotalLabel.setText("" + xiu);
            this.xiuTotalLabel.setText("" + xiu);
            this.rollImage.setVisible(false);
            this.diceRoller.setVisible(false);
            this.chipPanel.setVisible(true);
            // The three decoded faces are summed for totalLabel; faces 2, 3 and 5 give 10.
            int[] dice = decodeDice(record.getTotal());
            int totalValue = 0;

            for (int die : dice) {
                totalValue += die;
            }

            this.totalLabel.setText(String.valueOf(totalValue));
            this.totalPanel.setVisible(true);
            this.totalPanel.toFront();
            // A sum of 10 or less appends '1' to the history and blinks the Xiu badge. 11 or more
            // appends '0' and blinks Tai, which matches the strip drawing '0' as the Tai icon. A
            // sum of exactly 10 takes the Xiu branch.
            if (totalValue <= 10) {
                // The -24 left pad draws the side icon over the 20x20 marker already in
                // chipStackTable.
                this.chipStackTable
                        .add(new Image(TaiXiuTextures.getInstance().xiuIcon)).size(24.0F, 24.0F).padLeft(-24.0F).padTop(2.0F);
                if (this.historyCode != null) {
                    // The appended character is drawn only when the strip is next rebuilt, and
                    // nothing is appended while no history has arrived.
                    this.historyCode = this.historyCode + "1";
                }

                // Each fade takes 0.3 s, so the badge blinks every 0.6 s until resetUi clears its
                // actions.
                this.xiuChipImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.3F), Actions.fadeOut(0.3F))));
            }
            else {
                if (this.historyCode != null) {
                    this.historyCode = this.historyCode + "0";
                }
                this.chipStackTable
                        .add(
					new Image(TaiXiuTextures.getInstance().taiIcon))
					.size(24.0F, 24.0F).padLeft(-24.0F).padTop(2.0F);
                this.taiChipImage.addAction(Actions
					.forever(Actions.sequence(
						Actions.fadeIn(0.3F),
						Actions.fadeOut(0.3F))));
            }

            // Each die image gets the playerList texture for its face value, with a fresh tilt
            // between -10 and 10 degrees.
            for (offset = 0; offset < dice.length; ++offset) {
                int rotation = this.randomInRange(-10, 10, this.random);
                // playerList is indexed from 0, so face value 1 maps to index 0. A die value of 0,
                // or one above the size of the list, makes this lookup fail.
                this.historyImages.get(offset).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().playerList.get(dice[offset] - 1)));
                this.historyImages.get(offset).setRotation((float) rotation);
            }
        }
    }

    /**
     * Runs the normal hit test, then brings the overlay children to the front. The returned actor
     * comes from the order before this reorder. Because it runs on every hit test, the overlays
     * stay above the window without other code having to move them.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        this.closeButtonImage.toFront();
        this.closeArea.toFront();
        this.roundIdLabel.toFront();
        this.rollPanel.toFront();
        this.diceRoller.toFront();
        this.coinCounter.toFront();
        this.chipPanel.toFront();
        this.resultPanel.toFront();
        this.statusTable.toFront();
        return hit;
    }

    /**
     * Replaces the Table's act without calling super.act, so only the actors ticked here (cup
     * group, cup, bet buttons, badges, countdown) advance their actions. It also repositions the
     * countdown, reformats the four money labels and keeps the total panel, banner and coin layer
     * in front.
     */
    @Override
    public void act(float delta) {
        if (this.rollPanel != null) {
            this.rollPanel.act(delta);
            this.rollImage.act(delta);
        }

        if (this.xiuButton != null) {
            this.xiuButton.act(delta);
        }

        if (this.taiButton != null) {
            this.taiButton.act(delta);
        }

        if (this.taiChipImage != null) {
            this.taiChipImage.act(delta);
        }

        if (this.xiuChipImage != null) {
            this.xiuChipImage.act(delta);
        }

        // The countdown is ticked without a null check, so initUi must have run before the first
        // frame.
        this.diceRoller.act(delta);
        // With under 10 remaining, the countdown shifts right by 19 pixels: at an aspect ratio of
        // 1.5, x is (720 - 182)/2 = 269 instead of (720 - 220)/2 = 250.
        if (this.diceRoller.getRemaining() < 10.0F) {
            this.diceRoller.setPosition(
                    (480.0F * this.screenSize.getAspectRatio() - 182.0F)
                            / 2.0F,
                    (this.window.getY() + this.window.getHeight()
                            - this.diceRoller.getHeight()) / 2.0F
                            + 72.0F);
        }
        else {
            this.diceRoller.setPosition(
                    (480.0F * this.screenSize.getAspectRatio() - 220.0F)
                            / 2.0F,
                    (this.window.getY() + this.window.getHeight()
                            - this.diceRoller.getHeight()) / 2.0F
                            + 72.0F);
        }

        if (this.totalPanel != null) {
            this.totalPanel.toFront();
        }

        // Each frame the text is stripped of dots, parsed and formatted again, so a raw number
        // written by another method shows formatted from the next frame on. Text that is not
        // digits and dots throws NumberFormatException here.
        if (this.taiTotalLabel != null) {
            this.taiTotalLabel
                    .setText(registry.get(MoneyFormatter.class).format(Long
                            .parseLong(this.taiTotalLabel.getText().toString()
                                    .replace(".", ""))));
        }

        if (this.xiuTotalLabel != null) {
            this.xiuTotalLabel
                    .setText(registry.get(MoneyFormatter.class).format(Long
                            .parseLong(this.xiuTotalLabel.getText().toString()
                                    .replace(".", ""))));
        }

        if (this.taiBetLabel != null) {
            this.taiBetLabel
                    .setText(registry.get(MoneyFormatter.class).format(Long
                            .parseLong(this.taiBetLabel.getText().toString()
                                    .replace(".", ""))));
        }

        if (this.xiuBetLabel != null) {
            this.xiuBetLabel
                    .setText(registry.get(MoneyFormatter.class).format(Long
                            .parseLong(this.xiuBetLabel.getText().toString()
                                    .replace(".", ""))));
        }

        // The banner follows the countdown with a 10-pixel x offset and is kept in front of it.
        if (this.rollBanner != null) {
            this.rollBanner.setPosition(this.diceRoller.getX() + 10.0F,
                    this.diceRoller.getY());
            this.rollBanner.toFront();
        }

        this.coinCounter.toFront();
    }

    /**
     * Tells the round service that the player leaves, then detaches the panel from its parent; it
     * always returns true. The actors stay built, so a later initUi only resets them.
     */
    public boolean close() {
        roundService.leaveTable();
        this.remove();
        return true;
    }


    /**
     * Chèn tiền vào cược
     *
     * @param betStatusUpdate
     */
    public void applyUpdate(BetStatus betStatusUpdate) {
        // Applies an incremental update: counts replace the bracketed labels, plusTai and plusXiu
        // are added to the bet amounts, and each side total is replaced when present.
        if (betStatusUpdate.getTaiUserCount() != null) {
            this.leftScoreLabel.setText("(" + betStatusUpdate.getTaiUserCount() + ")");
        }

        if (betStatusUpdate.getXiuUserCount() != null) {
            this.rightScoreLabel.setText("(" + betStatusUpdate.getXiuUserCount() + ")");
        }

        int fromValue;
        if (betStatusUpdate.getPlusTai() != null) {
            try {
                // The label is parsed as an int, not a long. Example: '1.500' becomes 1500, plus
                // 500 gives 2000, which is written raw and formatted by act on the next frame.
                fromValue = Integer.parseInt(this.taiBetLabel.getText().toString().replace(".", "")) + betStatusUpdate.getPlusTai();
                this.taiBetLabel.setText(String.valueOf(fromValue));
            }
            catch (Exception ex) {
                this.taiBetLabel.setText(String.valueOf(betStatusUpdate.getPlusTai()));
            }
            // The coin effect gets the negated increment, and the flag marks that bets changed in
            // this round.
            this.coinCounter.addEffect(-betStatusUpdate.getPlusTai(), false);
            this.hasPendingChange = true;
        }

        if (betStatusUpdate.getPlusXiu() != null) {
            try {
                fromValue = Integer.parseInt(this.xiuBetLabel.getText()
                        .toString().replace(".", ""))
                        + betStatusUpdate.getPlusXiu();
                this.xiuBetLabel.setText(String.valueOf(fromValue));
            }
            catch (Exception ex) {
                this.xiuBetLabel
                        .setText(String.valueOf(betStatusUpdate.getPlusXiu()));
            }
            this.coinCounter.addEffect(-betStatusUpdate.getPlusXiu(), false);
            this.hasPendingChange = true;
        }

        // getRoomId and getStake replace the Tai and Xiu totals, as the code names them.
        if (betStatusUpdate.getRoomId() != null) {
            this.taiTotalLabel.setText(String.valueOf(betStatusUpdate.getRoomId()));
        }

        if (betStatusUpdate.getStake() != null) {
            this.xiuTotalLabel.setText(String.valueOf(betStatusUpdate.getStake()));
        }

        // The balance label changes only when both the balance and its sequence are present.
        if (betStatusUpdate.getBalance() != null
                && betStatusUpdate.getBalanceSequence() != null) {
            this.balanceLabel.setText(
                    "" + GlobalServices.getServices().get(MoneyFormatter.class).format(betStatusUpdate.getBalance()));
        }
    }

    /**
     * Starts the cup animation for a settlement. It locks the side buttons, shows the bet menu and
     * roll banner and sets both totals to the smaller one. It then schedules the timed steps on
     * rollPanel, which act ticks every frame.
     */
    public void startRoll(Settlement settlement) {
        // Clears the previous round's actions first, including an endless shake started by an
        // earlier call.
        this.rollPanel.clearActions();
        this.rollImage.setVisible(true);
        this.chipPanel.setVisible(true);
        this.showBetMenu();
        this.xiuButton.setTouchable(Touchable.disabled);
        this.taiButton.setTouchable(Touchable.disabled);
        this.diceRoller.setVisible(false);
        this.rollBanner.setVisible(true);
        long taiTotal = Long.parseLong(this.taiTotalLabel.getText().toString().replace(".", ""));
        long xiuTotal = Long.parseLong(this.xiuTotalLabel.getText().toString().replace(".", ""));
        if (taiTotal <= xiuTotal) {
            xiuTotal = taiTotal;
        }

        this.taiTotalLabel.setText("" + xiuTotal);
        this.xiuTotalLabel.setText("" + xiuTotal);
        // At 1 s HidePanelTask runs, at 2 s an endless shake starts (up 10 pixels, then down 10,
        // 0.05 s each), and at 3 s ResultUpdateTask receives the settlement. All three delays run
        // in parallel from this moment.
        this.rollPanel.addAction(Actions.delay(1.0F, Actions.run(new HidePanelTask(this))));
        this.rollPanel.addAction(Actions.delay(2.0F, Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 10.0F, 0.05F), Actions.sequence(Actions.moveBy(0.0F, -10.0F, 0.05F))))));
        this.rollPanel.addAction(Actions.delay(3.0F, Actions.run(new ResultUpdateTask(this, settlement))));
        // Only rounds in which applyUpdate saw a bet change bump the reward count.
        if (this.hasPendingChange) {
            this.incrementRewardCount();
        }
    }

    /**
     * Adds one to the card bundle total in the shared GameState, turning a null total into 1, and
     * registers the state again. Nothing changes when the state has no card bundle.
     */
    private void incrementRewardCount() {
        ServiceRegistry serviceRegistry = this.registry.get(ServiceRegistry.class);
        if (serviceRegistry.find(GameState.class).getCards() != null) {
            CardBundle rewardsList = serviceRegistry.find(GameState.class).getCards();
            if (rewardsList.getTotal() != null) {
                rewardsList.setTotal(rewardsList.getTotal() + 1);
            }
            else {
                rewardsList.setTotal(1);
            }

            GameState gameState = serviceRegistry.find(GameState.class);
            gameState.setCards(rewardsList);
            serviceRegistry.register(GameState.class, gameState);
        }

    }

    // Mỗi viên xúc xắc được mã hoá trong 3 bit
    static int[] decodeDice(int packed) {
        // Bits 0-2, 3-5 and 6-8 each hold one die, so each field ranges from 0 to 7. Example:
        // packed 346 is binary 101 011 010, so the masks give 2, 24 and 320, and the shifts turn
        // these into {2, 3, 5}.
        int[] dice = new int[] { packed & 7, packed & 56, packed & 448 };
        dice[1] >>= 3;
        dice[2] >>= 6;
        return dice;
    }

    /**
     * Same as applyRoundResult but without resetUi. Running actions and visibility stay as they
     * are.
     */
    public void applyRoundResultQuick(GameRecord record) {
        // Uses the same field mapping as applyRoundResult. Unlike that method, it does not
        // equalise the totals, sum the dice, touch totalPanel or the badges, or append to the
        // history.
        if (record.getPlayerId() != null) {
            this.taiTotalLabel.setText(String.valueOf(record.getPlayerId()));
        }

        if (record.getBet2() != null) {
            this.xiuTotalLabel.setText(String.valueOf(record.getBet2()));
        }

        if (record.getBet3() != null) {
            this.rightScoreLabel.setText("(" + record.getBet3() + ")");
        }

        if (record.getBet1() != null) {
            this.leftScoreLabel.setText("(" + record.getBet1() + ")");
        }

        if (record.getWin2() != null) {
            this.taiBetLabel.setText(String.valueOf(record.getWin2()));
        }

        if (record.getWin3() != null) {
            this.xiuBetLabel.setText(String.valueOf(record.getWin3()));
        }

        if (record.getRoundId() != null) {
            this.roundNumber = record.getRoundId();
            this.roundIdLabel.setText("#" + record.getRoundId());
        }

        if (record.getStatusBits() != null) {
            this.historyCode = record.getStatusBits();
        }

        // The strip is rebuilt here with the marker at its end, but only when at least 18 history
        // characters exist.
        this.historyTable.clear();
        int offset;
        Image chip;
        if (this.historyCode != null && !this.historyCode.equals("")
                && this.historyCode.length() >= 18) {
            for (offset = this.historyCode.length() - 18; offset < this.historyCode
                    .length(); ++offset) {
                if (this.historyCode.charAt(offset) == 48) {
                    chip = new Image(TaiXiuTextures.getInstance().taiIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
                else {
                    chip = new Image(TaiXiuTextures.getInstance().xiuIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
            }

            this.chipStackTable.clear();

            this.chipStackTable.add(new Image(
					TaiXiuTextures.getInstance().currentMarker))
					.size(17.0F, 18.0F);

            this.historyTable.add(this.chipStackTable).size(17.0F, 18.0F);

        }

        // With a countdown, the marker is rebuilt at 20x20 and added to historyTable again.
        if (record.getCountdown() != null) {
            this.rollImage.setVisible(true);
            this.chipPanel.setVisible(false);
            this.diceRoller.setVisible(true);
            this.diceRoller.toFront();
            this.diceRoller.setDuration(record.getCountdown());

            this.chipStackTable.clear();
            chipStackTable.add(new Image(TaiXiuTextures.getInstance().currentMarker)).size(20.0F, 20.0F);
            this.historyTable.add(this.chipStackTable).size(17.0F, 18.0F);
        }

        // Only the die faces change here; the sum and side marker that applyRoundResult adds stay
        // as they are.
        if (record.getTotal() != null) {
            this.rollImage.setVisible(false);
            this.diceRoller.setVisible(false);
            this.chipPanel.setVisible(true);
            int[] dice = decodeDice(record.getTotal());

            for (offset = 0; offset < dice.length; ++offset) {
                int rotation = this.randomInRange(-10, 10, this.random);
                this.historyImages.get(offset).setDrawable(
                        new TextureRegionDrawable(
                                TaiXiuTextures.getInstance().playerList.get(dice[offset] - 1)));
                this.historyImages.get(offset).setRotation((float) rotation);
            }
        }

    }

    /**
     * Resets first, then applies the same field mapping. The history is read before the strip is
     * built, the marker is added only with a countdown, and a total only sets the die faces, with
     * no sum, badge blink or history append.
     */
    public void applyRoundResultFast(GameRecord record) {
        this.resetUi();
        if (record.getStatusBits() != null) {
            this.historyCode = record.getStatusBits();
        }

        if (record.getPlayerId() != null) {
            this.taiTotalLabel.setText(String.valueOf(record.getPlayerId()));
        }

        if (record.getBet2() != null) {
            this.xiuTotalLabel.setText(String.valueOf(record.getBet2()));
        }

        if (record.getBet3() != null) {
            this.rightScoreLabel.setText("(" + record.getBet3() + ")");
        }

        if (record.getBet1() != null) {
            this.leftScoreLabel.setText("(" + record.getBet1() + ")");
        }

        if (record.getWin2() != null) {
            this.taiBetLabel.setText(String.valueOf(record.getWin2()));
        }

        if (record.getWin3() != null) {
            this.xiuBetLabel.setText(String.valueOf(record.getWin3()));
        }

        if (record.getRoundId() != null) {
            this.roundNumber = record.getRoundId();
            this.roundIdLabel.setText("#" + record.getRoundId());
        }

        // Same strip rule as applyRoundResult: at least 18 characters, with the newest 18 drawn
        // and '0' shown as the Tai icon.
        this.historyTable.clear();
        int offset;
        Image chip;
        if (this.historyCode != null && !this.historyCode.equals("")
                && this.historyCode.length() >= 18) {
            for (offset = this.historyCode.length() - 18; offset < this.historyCode
                    .length(); ++offset) {
                if (this.historyCode.charAt(offset) == 48) {
                    chip = new Image(TaiXiuTextures.getInstance().taiIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
                else {
                    chip = new Image(TaiXiuTextures.getInstance().xiuIcon);
                    this.historyTable.add(chip).size(17.0F, 18.0F);
                }
            }
        }

        if (record.getCountdown() != null) {
            this.rollImage.setVisible(true);
            this.chipPanel.setVisible(false);
            this.diceRoller.setVisible(true);
            this.diceRoller.toFront();
            this.diceRoller.setDuration(record.getCountdown());

            this.chipStackTable.clear();
            this.chipStackTable.add(new Image(TaiXiuTextures.getInstance().currentMarker)).size(17.0F, 18.0F);
            this.historyTable.add(this.chipStackTable).size(17.0F, 18.0F);
        }

        // getStatusBits is applied a second time with the same value, so the history set above
        // stays unchanged.
        if (record.getStatusBits() != null) {
            this.historyCode = record.getStatusBits();
        }

        if (record.getTotal() != null) {
            this.rollImage.setVisible(false);
            this.diceRoller.setVisible(false);
            this.chipPanel.setVisible(true);
            int[] dice = decodeDice(record.getTotal());

            for (offset = 0; offset < dice.length; ++offset) {
                int rotation = this.randomInRange(-10, 10, this.random);
                this.historyImages.get(offset).setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().playerList.get(dice[offset] - 1)));
                this.historyImages.get(offset).setRotation((float) rotation);
            }
        }

    }

}
