/*
 * Builds the gold top-up screen: a header with a back button and balance, a left column of up to
 * three tabs, a right content area, and an optional footer note. Which tabs exist and which opens
 * first depend on which GameState lists are non-empty: profile cards, wallet and inventory
 * entries, and stats items. Tab listeners call showOperatorTab, showCardTab or showVisaTab, which
 * recolor the tabs and refill listContent; setContent places that same Table once, so refilling it
 * updates the screen. Listeners built here receive this panel and use its package-visible fields
 * such as paymentService, selectedOperator and operatorDialog.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.MailTexts;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.LobbyTextures;
import game.client.hud.AvatarDialog;
import game.client.hud.ContentHolder;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.ui.dialog.TextInputField;
import game.client.net.sender.request.GameActions;
import game.client.http2.TransferControl;
import game.client.service.ServiceLocator;
import game.client.platform.PlatformService;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardList;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.Item;
import game.client.a.services.lobby.ItemList;
import game.client.a.services.lobby.PlayerEntry;
import game.client.a.services.lobby.RankingBoard;
import game.client.a.services.lobby.RewardOffer;
import game.client.a.services.lobby.RewardSummary;
import game.client.a.services.lobby.TopupCardValue;
import game.client.a.services.lobby.TopupCode;
import game.client.session.PlayerState;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;
import game.client.mailbox.ui.ShopController;

import java.util.List;

public class TopUpPanel extends Table implements ContentHolder {

    /**
     * Formats amounts in the operator list; updateBalance uses a MoneyFormatter from gameContext
     * instead.
     */
    private MoneyFormatter formatter;
    GameActions paymentService;
    PlayerState accountInfo;
    private GameState gameState;
    /**
     * Shared service lookup; the listeners read the spinner, toast, connector, platform and
     * deposit services from it.
     */
    ServiceLocator gameContext;
    private ShopController helper;
    private AssetLibrary skin;
    private Stage stage;
    /**
     * Right-hand content area; each show method clears and refills it, and setContent adds it once
     * beside tabContent.
     */
    private Table listContent;
    private Table tabContent;
    /**
     * Created by buildHeader, so updateBalance works only after setContent has run; each
     * setContent call replaces it with a new empty label.
     */
    private Label balanceLabel;
    private Label firstTabLabel;
    private Label secondTabLabel;
    private Label visaTabLabel;
    /**
     * Tab whose click runs showCardTab through ListTabListener; showCardTab is also what
     * highlights it. It is shown only when stats has items.
     */
    private Table visaTab;
    /**
     * Tab whose click runs showOperatorTab; it is shown only when the profile has cards.
     */
    private Table firstTab;
    /**
     * Tab whose click runs showVisaTab through CardTabListener; it is shown when the wallet or the
     * inventory has entries.
     */
    private Table secondTab;
    /**
     * Operator chosen in the selector; buildOperatorSelector resets it and the dialog's choice
     * listeners change it.
     */
    Telco selectedOperator;
    Label selectedOperatorLabel;
    /**
     * Created anew by buildOperatorSelector each time showOperatorTab builds the form;
     * showOperatorDialog needs it to be non-null.
     */
    Dialog operatorDialog;

    public TopUpPanel(ServiceLocator gameContext, AssetLibrary skin) {
        formatter = GlobalServices.getServices().find(MoneyFormatter.class);
        paymentService = gameContext.get(GameActions.class);
        ServiceRegistry registry = gameContext.get(ServiceRegistry.class);
        accountInfo = registry.find(PlayerState.class);
        gameState = registry.find(GameState.class);
        this.gameContext = gameContext;
        helper = new ShopController(gameContext);
        this.skin = skin;
        stage = gameContext.get(Stage.class);
        listContent = new Table();
        tabContent = new Table();

        // buildTabs must run before any show method, since those set backgrounds and colors on the
        // tab tables and labels it creates.
        Table tab = buildTabs();
        tabContent.defaults().top();
        tabContent.add(tab).expand().fill().top();

        CardList profile = gameState.getProfile();
        RewardSummary wallet = gameState.getWallet();
        RewardOffer inventory = gameState.getInventory();
        ItemList stats = gameState.getStats();

        boolean hasNapThe = false;
        if (profile != null && profile.getCards() != null && profile.getCards().size() > 0)
            hasNapThe = true;

        // Initial tab priority: profile cards open the operator tab; otherwise wallet entries,
        // then inventory entries, open showVisaTab; otherwise stats items open showCardTab. For
        // example, no profile cards, no wallet entries and two inventory entries open showVisaTab.
        // With all four empty, listContent stays empty.
        if (hasNapThe) {
            showOperatorTab();
        } else if (wallet != null && wallet.getEntries() != null && wallet.getEntries().size() > 0) {
            showVisaTab();
        } else {
            if (inventory != null && inventory.getEntries() != null && inventory.getEntries().size() > 0) {
                showVisaTab();
            } else {
                if (stats != null && stats.getItems() != null && stats.getItems().size() > 0)
                    showCardTab();
            }
        }
        setContent(this);
    }

    /**
     * Reselects a tab from the current GameState: the operator tab if the profile has cards,
     * otherwise showCardTab, even when stats has no items. The tab column is not rebuilt, so tabs
     * shown or left out by buildTabs stay as they were at construction.
     */
    public void refreshTabs() {
        boolean hasNapThe = false;
        CardList profile = gameState.getProfile();
        if (profile != null && profile.getCards() != null && profile.getCards().size() > 0)
            hasNapThe = true;

        if (hasNapThe) {
            showOperatorTab();
        } else {
            showCardTab();
        }
    }

    /**
     * Creates all three tab tables with labels and listeners, but adds each to the column only
     * when its data exists: firstTab for profile cards, visaTab for stats items, secondTab for
     * wallet or inventory entries. Each tab cell is 106 by 63.
     */
    private Table buildTabs() {
        Table leftTable = new Table();
        leftTable.defaults().top();

        firstTab = new Table();
        firstTab.setBackground(skin.getTabRewardActive());
        visaTab = new Table();
        visaTab.setBackground(skin.getTabRewardNormal());
        secondTab = new Table();
        secondTab.setBackground(skin.getTabRewardNormal());

        firstTabLabel = WidgetFactory.createCenteredLabel(skin, MailTexts.firstTabTitle());
        secondTabLabel = WidgetFactory.createCenteredLabel(skin, MailTexts.secondTabTitle());
        visaTabLabel = WidgetFactory.createCenteredLabel(skin, "Thẻ Visa");
        // Only firstTab starts with the active background; the other two labels start gray.
        secondTabLabel.getStyle().fontColor = Color.GRAY;
        visaTabLabel.getStyle().fontColor = Color.GRAY;

        firstTab.add(firstTabLabel);
        // A scene2d Table defaults to childrenOnly touch, so enabling it lets clicks anywhere on
        // the tab reach its listener.
        firstTab.setTouchable(Touchable.enabled);
        firstTab.addListener(new ViettelTabListener(this));

        visaTab.addListener(new ListTabListener(this));
        secondTab.addListener(new CardTabListener(this));

        visaTab.add(visaTabLabel);
        visaTab.setTouchable(Touchable.enabled);

        CardList profile = gameState.getProfile();
        boolean hasSms = false;
        if (profile != null && profile.getCards() != null && profile.getCards().size() > 0)
            hasSms = true;
        if (hasSms) {
            leftTable.add(firstTab).size(106, 63).top();
            leftTable.row();
        }

        ItemList stats = gameState.getStats();
        if (stats != null && stats.getItems() != null && stats.getItems().size() > 0) {
            leftTable.add(visaTab).size(106, 63).top().padTop(5);
            leftTable.row();
        }
        RewardSummary wallet = gameState.getWallet();
        RewardOffer inventory = gameState.getInventory();
        secondTab.add(secondTabLabel);
        secondTab.setTouchable(Touchable.enabled);

        if (wallet != null && wallet.getEntries() != null && wallet.getEntries().size() > 0) {
            // Both the wallet and the inventory branch add the same secondTab; expand on it lets
            // it take the column's spare height while staying top-aligned.
            leftTable.add(secondTab).size(106, 63).expand().top().padTop(5);
            leftTable.row();
        } else {
            if (inventory != null && inventory.getEntries() != null && inventory.getEntries().size() > 0) {
                leftTable.add(secondTab).size(106, 63).expand().top().padTop(5);
                leftTable.row();
            }
        }
        return leftTable;
    }

    /**
     * Highlights firstTab, then rebuilds listContent as two side-by-side cells: the profile card
     * value list and an input form preset to Telco.VIETTEL. Each call builds a new form, so
     * selectedOperator, selectedOperatorLabel and operatorDialog are all reset. With no profile
     * cards listContent is left empty.
     */
    public void showOperatorTab() {
        firstTab.setBackground(skin.getTabRewardActive());
        visaTab.setBackground(skin.getTabRewardNormal());
        secondTab.setBackground(skin.getTabRewardNormal());

        firstTabLabel.getStyle().fontColor = Color.WHITE;
        secondTabLabel.getStyle().fontColor = Color.GRAY;
        visaTabLabel.getStyle().fontColor = Color.GRAY;

        listContent.clear();
        listContent.defaults().top();

        CardList profile = gameState.getProfile();
        boolean hasSms = false;
        if (profile != null && profile.getCards() != null && profile.getCards().size() > 0)
            hasSms = true;
        if (hasSms) {
            listContent.add(buildOperatorList()).expand().fill().padLeft(15).padTop(5);
            listContent.add(buildOperatorSelector(Telco.VIETTEL)).expand().left().padLeft(15).top().padTop(5);
        }
    }

    /**
     * Highlights visaTab and fills listContent with a scrolling row of stats items from
     * buildCardList; the negative padding shifts the scroll pane 25 left and 20 up from its cell's
     * usual position.
     */
    public void showCardTab() {
        visaTab.setBackground(skin.getTabRewardActive());
        firstTab.setBackground(skin.getTabRewardNormal());
        secondTab.setBackground(skin.getTabRewardNormal());
        visaTabLabel.getStyle().fontColor = Color.WHITE;
        secondTabLabel.getStyle().fontColor = Color.GRAY;
        firstTabLabel.getStyle().fontColor = Color.GRAY;

        listContent.clear();
        listContent.defaults().pad(5f);
        listContent.add(new ScrollPane(buildCardList())).expand().fill().left().top().padLeft(-25).padTop(-20);
    }

    /**
     * Highlights secondTab and fills listContent with one of two card lists, operator cards taking
     * precedence over phone cards; if neither qualifies the area is left empty.
     */
    public void showVisaTab() {
        visaTab.setBackground(skin.getTabRewardNormal());
        firstTab.setBackground(skin.getTabRewardNormal());
        secondTab.setBackground(skin.getTabRewardActive());

        secondTabLabel.getStyle().fontColor = Color.WHITE;
        firstTabLabel.getStyle().fontColor = Color.GRAY;
        visaTabLabel.getStyle().fontColor = Color.GRAY;

        listContent.clear();
        listContent.top();
        listContent.defaults().pad(5f);
        RewardOffer inventory = gameState.getInventory();
        RewardSummary wallet = gameState.getWallet();
        boolean hasPhoneCards = false;
        boolean hasOperatorCards = false;
        // operator cards need the phone to report a supported operator; otherwise fall back to phone cards
        if (inventory != null && inventory.getEntries() != null && inventory.getEntries().size() > 0) {
            // hasOperatorCards needs both a non-empty inventory and a TransferControl whose
            // isDone() returns true.
            TransferControl poll = gameContext.get(TransferControl.class);
            // While the phone service is missing or reports no supported operator, the wallet codes are shown,
            // even if the inventory has entries.
            if (poll != null && poll.isDone()) {
                hasOperatorCards = true;
            }
        }
        // Phone cards are only the fallback, so when both lists qualify only the operator cards
        // appear.
        if (!hasOperatorCards && wallet != null && wallet.getEntries() != null && wallet.getEntries().size() > 0)
            hasPhoneCards = true;

        if (hasOperatorCards) {
            listContent.add(new ScrollPane(buildOperatorCards())).fill().left().padLeft(-25).top().expand().padTop(-20);
        } else if (hasPhoneCards) {
            listContent.add(new ScrollPane(buildPhoneCards())).fill().left().top().padLeft(-25).expand().padTop(-20);
        }
    }

    /**
     * Builds one horizontal row of cards from the wallet's TopupCode entries. The second character
     * of each code chooses the frame and the starting value passed to MessageCard.update, and
     * every card's click listener gets the wallet title.
     */
    private Table buildPhoneCards() {
        Table result = new Table();
        result.defaults().space(30f).top().left();

        RewardSummary wallet = gameState.getWallet();
        if (wallet != null && wallet.getEntries() != null && wallet.getEntries().size() > 0) {
            List<TopupCode> cards = wallet.getEntries();
            for (TopupCode c : cards) {
                String code = c.getCode();
                MessageCard card = null;
                int startup = 0;
                String title = wallet.getTitle();
                // A code shorter than two characters, or whose second character is not '6' or
                // '7', leaves card null and the code is skipped.
                if (code.length() > 1 && code.charAt(1) == '6') {
                    card = new MessageCard(LobbyTextures.getInstance().smsMinus1, skin.goldFrames.get(1), skin.coinTop, skin.semiboldFont, skin.font18);
                    startup = 10000;
                }
                // Example: a code "A6xyz" takes the branch above and gives frame 1 with startup
                // 10000, so the card is updated with 10000, its amount and "1"; "A7xyz" gives
                // frame 2 and 15000.
                if (code.length() > 1 && code.charAt(1) == '7') {
                    card = new MessageCard(LobbyTextures.getInstance().smsMinus1, skin.goldFrames.get(2), skin.coinTop, skin.semiboldFont, skin.font18);
                    startup = 15000;
                }

                if (card == null)
                    continue;
                card.update(startup, c.getAmount(), "1");
                result.add(card).size(129, 164).top();
                // SmsToPlayerListener receives the whole TopupCode entry, not just its code
                // string.
                card.addListener(new SmsToPlayerListener(this, title, c));
            }
        }

        return result;
    }

    /**
     * Matches the device carrier name against the three operator names, then shows the entries of
     * every inventory board whose value list contains that operator's value, all in one horizontal
     * row. An unrecognized or null carrier leaves operator null, because equalsIgnoreCase(null) is
     * false, so no board matches and the table is empty.
     */
    private Table buildOperatorCards() {
        Table result = new Table();
        result.defaults().space(30f).top().left();

        RewardOffer inventory = gameState.getInventory();

        // operator is chosen from the device's carrier name
        String carrier = gameContext.get(PlatformService.class).getInfo().getCarrier();
        Telco operator = null;
        if (MailTexts.viettelName().equalsIgnoreCase(carrier))
            operator = Telco.VIETTEL;
        else if (MailTexts.mobilePhoneName().equalsIgnoreCase(carrier))
            operator = Telco.MOBILEPHONE;
        else if (MailTexts.vinaphoneName().equalsIgnoreCase(carrier))
            operator = Telco.VINAPHONE;

        if (inventory != null && inventory.getEntries() != null && inventory.getEntries().size() > 0) {
            String title = inventory.getTitle();
            for (RankingBoard board : inventory.getEntries()) {
                List<PlayerEntry> entries = null;
                if (board.getValues() != null) {
                    boolean matched = false;
                    // A board matches when any of its values equals operator.getValue(); boards
                    // with a null value list are skipped.
                    for (Integer value : board.getValues()) {
                        if (operator != null && value == operator.getValue()) {
                            matched = true;
                            break;
                        }
                    }

                    if (matched) {
                        entries = board.getEntries();
                    }
                }

                if (entries != null && entries.size() > 0) {
                    // The frame index restarts at 0 for each matched board, so the first entry of
                    // every board uses goldFrames.get(0).
                    int index = 0;
                    for (PlayerEntry e : entries) {
                        String name = e.getName();
                        MessageCard card = new MessageCard(LobbyTextures.getInstance().smsMinus1, skin.goldFrames.get(index), skin.coinTop, skin.semiboldFont, skin.font18);
                        // Each card shows the entry's score as its starting value and its position
                        // as the amount; the click listener gets the entry name and the inventory
                        // title.
                        card.update(e.getScore(), e.getPosition(), "1");
                        result.add(card).size(129, 164).top();
                        card.addListener(new SmsToNumberListener(this, name, title));
                        index++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a 45-high header with the value and gold column titles, and below it a scrolling list
     * with one row per profile card: its amount, an optional bonus badge and its quantity, each
     * row followed by a 2-high separator line.
     */
    private Table buildOperatorList() {
        Table list = new Table();
        Table headerTable = new Table();
        headerTable.setBackground(new TextureRegionDrawable(skin.headerTile));
        headerTable.add(WidgetFactory.createCenteredLabel(skin, MailTexts.valueColumnTitle())).expand().fill().width(100);
        Image coinImg = new Image(skin.coinTop);
        coinImg.setSize(skin.coinTop.getRegionWidth(), skin.coinTop.getRegionHeight());
        Table label2 = new Table();
        label2.add(WidgetFactory.createCenteredLabel(skin, MailTexts.goldColumnTitle()));
        label2.add(coinImg).padLeft(5).padTop(-1);
        headerTable.add(label2).expand().fill().width(220);

        Table contentTable = new Table();
        contentTable.top();

        list.add(headerTable).expandX().fillX().height(45).top();
        ScrollPane scrollPane = new ScrollPane(contentTable);
        list.row();
        list.add(scrollPane).expand().fill().top();

        Label.LabelStyle normal = new Label.LabelStyle();
        normal.font = skin.font15;
        normal.fontColor = Color.WHITE;

        Label.LabelStyle orange = new Label.LabelStyle();
        orange.font = skin.semiboldFont;
        orange.fontColor = Color.YELLOW;

        CardList profile = gameState.getProfile();
        if (profile != null) {
            List<TopupCardValue> cards = profile.getCards();
            if (cards != null && cards.size() > 0) {
                for (TopupCardValue c : cards) {
                    Table row = new Table();
                    Label valueLabel = new Label(formatter.format(c.getAmount()), normal);
                    Label quantityLabel = new Label(formatter.format(c.getQuantity()), orange);

                    valueLabel.setAlignment(Align.left);
                    quantityLabel.setAlignment(Align.left);
                    row.add(valueLabel).expand().fill().width(120).padLeft(20);
                    Table priceTable = new Table();
                    Table saleTable = new Table();
                    saleTable.setBackground(new TextureRegionDrawable(LobbyTextures.getInstance().promotion));
                    // bonus percentage above face value, shown only when there is one
                    int bonus = c.getQuantity() * 100 / c.getAmount();
                    if (bonus > 100) {
                        saleTable.add(WidgetFactory.createCenteredTitle(skin, "+" + (bonus - 100) + "%"));
                        row.add(saleTable).width(46).expand();
                    } else {
                        // An empty 46-wide cell keeps the quantity column aligned with rows that
                        // do have a badge.
                        row.add().width(46).expand();
                    }
                    priceTable.add(quantityLabel).expand().left();
                    row.add(priceTable).expand().fill().width(120).center().padLeft(0);
                    contentTable.add(row).height(26).expandX().fillX().top();
                    contentTable.row();
                    Image line = new Image(skin.lineNgang);
                    contentTable.add(line).expandX().fillX().height(2);
                    contentTable.row();
                }
            }
        }

        return list;
    }

    /**
     * Builds the form column: a clickable box showing the chosen operator, name and content input
     * fields, and a submit button, all 258 wide. It also sets selectedOperator to the given
     * operator and creates a new operatorDialog with its style; showOperatorDialog fills the
     * dialog's contents later.
     */
    private Table buildOperatorSelector(Telco operator) {

        Table result = new Table();

        selectedOperator = operator;
        TextField.TextFieldStyle nameStyle = skin.inputFieldStyle;
        // Both style variables refer to the same skin.inputFieldStyle object.
        TextField.TextFieldStyle contentStyle = skin.inputFieldStyle;
        Table xx = new Table();
        // Enabled so that clicks anywhere on the box reach the CloseClickListener added below.
        xx.setTouchable(Touchable.enabled);
        xx.setBackground(new TextureRegionDrawable(skin.chonNhaMang));
        selectedOperatorLabel = WidgetFactory.createCenteredTitle(skin, "");
        // An operator outside the three constants leaves the label empty.
        if (operator == Telco.VIETTEL)
            selectedOperatorLabel.setText(MailTexts.viettelName());
        else if (operator == Telco.VINAPHONE)
            selectedOperatorLabel.setText(MailTexts.vinaphoneName());
        else if (operator == Telco.MOBILEPHONE)
            selectedOperatorLabel.setText(MailTexts.mobilePhoneName());

        xx.add(selectedOperatorLabel).expand().left().padLeft(20).padBottom(7);

        xx.addListener(new CloseClickListener(this));
        DialogStyle ds = new DialogStyle();
        ds.titleFont = skin.titleFont;
        ds.background = new NinePatchDrawable(new NinePatch(skin.bgMessage, 8, 8, 8, 8));
        ds.overlay = skin.getPopupBgPatch();
        ds.titlePadding = new Padding(0, 5, 0, 2);
        ds.avatarTexture = skin.getCloseIconDrawable();
        ds.avatarPadding = new Padding(0, 5, 0, 0);

        operatorDialog = new AvatarDialog(MailTexts.operatorDialogTitle(), ds);

        TextField name = new TextInputField(gameContext, MailTexts.nameHint(), MailTexts.nameHint(), nameStyle);
        name.addListener(new NameHintFocusListener(this, nameStyle, name));
        TextField content = new TextInputField(gameContext, MailTexts.contentHint(), MailTexts.contentHint(), contentStyle);
        content.addListener(new ContentHintFocusListener(this, nameStyle, content));

        result.add(xx).size(258, 53);
        result.row();
        result.add(name).size(258, 53).padTop(5);
        result.row();
        result.add(content).size(258, 53).padTop(5);
        result.row();
        Button saveBtn = UiDecorator.createTextButton(MailTexts.submitButtonText(), skin.getButton1Style());
        // SendClickListener receives the two field instances created here along with this panel.
        saveBtn.addListener(new SendClickListener(this, name, content));

        result.add(saveBtn).height(46).width(258).padTop(20);

        return result;
    }

    /**
     * Fills operatorDialog with three clickable operator rows separated by lines and shows it on
     * the stage. The title, content and button tables are cleared first, so repeated calls do not
     * stack rows. operatorDialog must already exist, and only buildOperatorSelector assigns it.
     */
    public void showOperatorDialog() {
        operatorDialog.getTitleTable().clear();
        operatorDialog.getContentTable().clear();
        operatorDialog.getButtonTable().clear();

        Table topUpHint = new Table();
        topUpHint.defaults().space(10);
        Label viettelLabel = WidgetFactory.createCenteredTitle(skin, MailTexts.viettelName());
        viettelLabel.setAlignment(Align.center);
        Table viettelConstraint = new Table();
        viettelConstraint.add(viettelLabel);
        // The label ignores touches so that a click lands on its enclosing table, where the choice
        // listener is attached below.
        viettelLabel.setTouchable(Touchable.disabled);
        viettelConstraint.setTouchable(Touchable.enabled);

        topUpHint.add(viettelConstraint).expand().fill().height(40).width(100);
        topUpHint.row();
        topUpHint.add(new Image(skin.lineNgang)).expandX().fillX().height(2);
        topUpHint.row();
        Label mobileLabel = WidgetFactory.createCenteredTitle(skin, MailTexts.mobilePhoneName());
        mobileLabel.setAlignment(Align.center);
        Table mobileConstraint = new Table();
        mobileConstraint.add(mobileLabel);
        mobileLabel.setTouchable(Touchable.disabled);
        mobileConstraint.setTouchable(Touchable.enabled);

        topUpHint.add(mobileConstraint).expand().fill().height(38).width(100);
        topUpHint.row();
        topUpHint.add(new Image(skin.lineNgang)).expandX().fillX().height(2);
        topUpHint.row();
        Label vinaLabel = WidgetFactory.createCenteredTitle(skin, MailTexts.vinaphoneName());
        vinaLabel.setAlignment(Align.center);
        Table vinaConstraint = new Table();
        vinaConstraint.add(vinaLabel);
        vinaLabel.setTouchable(Touchable.disabled);
        vinaConstraint.setTouchable(Touchable.enabled);

        topUpHint.add(vinaConstraint).expand().fill().height(30).width(100);

        mobileConstraint.addListener(new MobilePhoneChoiceListener(this));
        vinaConstraint.addListener(new VinaphoneChoiceListener(this));
        viettelConstraint.addListener(new ViettelChoiceListener(this));
        operatorDialog.getContentTable().add(topUpHint).padBottom(10);

        operatorDialog.pack();
        operatorDialog.show(gameContext.get(Stage.class));
        // Positioning after show overrides any placement that show applied. With a stage 800 wide,
        // the dialog's left edge sits at 505 and its bottom at 110; its width then becomes the
        // preferred width minus 60.
        operatorDialog.setPosition(gameContext.get(Stage.class).getWidth() / 2 + 105f, 110);
        operatorDialog.setWidth(operatorDialog.getPrefWidth() - 60f);
        operatorDialog.setHeight(operatorDialog.getPrefHeight());
        operatorDialog.toFront();
    }

    /**
     * Builds one row of InfoGroup tiles, one per stats item and each 148 by 156, showing the
     * item's count with "VND", its level with "VÀNG", and carrying a CardPurchaseListener for that
     * item. A null item list gives an empty table; the nth item uses goldFrames.get(n).
     */
    private Table buildCardList() {
        Table xx = new Table();
        xx.defaults().space(30f);

        ItemList items = gameState.getStats();
        if (items != null && items.getItems() != null) {
            int index = 0;
            List<Item> list = items.getItems();
            for (Item item : list) {
                InfoGroup group = new InfoGroup(item.getName(), LobbyTextures.getInstance().smsMinus1, skin.goldFrames.get(index), skin.getDefaultFont());
                group.setBottomText(item.getCount(), "VND");
                group.setTopText(item.getLevel(), "VÀNG");
                xx.add(group).size(148, 156);
                group.addListener(new CardPurchaseListener(this, item));
                index++;
            }
        }
        return xx;
    }

    /**
     * Footer note row; setContent adds it only when the profile has cards.
     */
    private Table buildFooter() {
        Table footer = new Table();
        footer.add(WidgetFactory.createYellowLabel(skin, MailTexts.footerNote())).expand().left().padLeft(3);
        return footer;
    }

    /**
     * Builds the header bar: the back image, whose click hides the DepositController dialog, a
     * title label and the balance box. It assigns a new balanceLabel, so a balance shown before a
     * rebuild is lost.
     */
    private Table buildHeader() {
        Image headerImg = WidgetFactory.createBottomImage(skin, stage.getWidth(), stage.getHeight());
        Image backGroup = WidgetFactory.createClickableImage(skin.backButton);
        backGroup.addListener(new GoldInfoListener(this));

        Table balanceTable = new Table();
        balanceTable.setBackground(new TextureRegionDrawable(skin.bgCoin));
        balanceLabel = new Label("", new Label.LabelStyle(skin.semiboldFont, Color.YELLOW));

        balanceTable.add(balanceLabel).expandX().fillX().center().padLeft(60);

        Table lebel = new Table();
        lebel.setBackground(headerImg.getDrawable());
        lebel.add(backGroup).padLeft(10);
        lebel.add(WidgetFactory.createLabel(skin, "NẠP VÀNG")).padLeft(10);
        lebel.add(balanceTable).expand();
        return lebel;
    }

    /**
     * Rebuilds the given table: a 68-high header, then the tab column and listContent side by
     * side, then the footer when the profile has cards. Only the header and footer are new objects
     * on each call; tabContent and listContent are reused, so the current tab's content survives a
     * re-layout.
     */
    @Override
    public void setContent(Table table) {
        Table subTable = new Table();

        // Clearing first removes earlier rows, so calling this again does not duplicate the
        // layout.
        table.clear();
        table.top();
        subTable.add(tabContent).expandY().fillY().top().left();
        subTable.add(listContent).expand().fill().top().padLeft(35);
        table.add(buildHeader()).height(68).left();
        table.row();
        table.add(subTable).expand().fill().padTop(40);
        CardList profile = gameState.getProfile();
        boolean hasSms = false;
        if (profile != null && profile.getCards() != null && profile.getCards().size() > 0)
            hasSms = true;
        if (hasSms) {
            table.row();
            table.add(buildFooter()).bottom().padBottom(25).center().expand();
        }
        table.pack();
    }

    /**
     * Writes the formatted value of playerState.getStartTime() into the header label, using the
     * MoneyFormatter from gameContext rather than the formatter field; setContent must have run so
     * that balanceLabel exists.
     */
    public void updateBalance(PlayerState playerState) {
        balanceLabel.setText("" + gameContext.get(MoneyFormatter.class).format(playerState.getStartTime()));
    }
}
