/*
 * Builds the reward-exchange screen: a header with back button, balance and deposit icon, a column
 * of tabs, and a content area whose body each show*Tab method swaps. Every tab switch clears the
 * content area, marks one tab active by background and white label, grays the rest, and adds
 * content only when GameState holds a non-empty card value list. Building the topup tab fills
 * priceMap (card amount to gold cost); the amount chooser, sortByValue and ConfirmPurchaseListener
 * read it. The carrier form also creates the one dialog that both choosers reuse, so those
 * choosers need the topup tab built first.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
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
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.ui.dialog.TextInputField;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.CardList;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.TopupCardValue;
import game.client.session.PlayerState;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The panel is its own root table, and setContent lays the header and content row directly onto
 * it. Package-private fields are shared with the click listener classes of this package, which
 * read them or call back into the panel.
 */
public class TopupPanel extends Table implements ContentHolder {
   /**
    * Table shown by the history tab; it comes from the constructor and is added to the content
    * area as is.
    */
   private CardHistoryTable agentView;
   /**
    * Used by ConfirmPurchaseListener to show the purchase confirmation.
    */
   PopupManager dialogHelper;
   MoneyFormatter moneyFormatter;
   /**
    * Receives the purchase request from PurchaseRunnable.
    */
   GameActions purchaseService;
   private AssetLibrary assets;
   Stage stage;
   private Label topupLabel;
   private Label customLabel;
   private Label agentLabel;
   private Label historyLabel;
   /**
    * Popup shared by the carrier and amount choosers. It is created in buildCarrierPanel and stays
    * null until the topup form has been built once.
    */
   Dialog dialog;
   /**
    * Hold the picked carrier and card value; ConfirmPurchaseListener and PurchaseRunnable read
    * their text.
    */
   Label carrierLabel;
   Label valueLabel;
   /**
    * Display-only field, disabled and not touchable.
    */
   TextField amountField;
   /**
    * Set by buildCarrierPanel; PurchaseRunnable sends its getValue().
    */
   Telco selectedCarrier;
   private Label balanceLabel;
   private Table topupTab;
   private Table customTab;
   private Table agentTab;
   private Table historyTab;
   private Table sidebar;
   private Table contentArea;
   private AgentListPanel priceList;
   ServiceLocator services;
   private ServiceRegistry gameContext;
   /**
    * Card amount to gold cost, filled by put in buildPriceList, so a repeated amount keeps the
    * last cost seen.
    */
   Map<Integer, Integer> priceMap = new HashMap<Integer, Integer>();


   /**
    * Services are looked up once here and kept in fields. The tab column is built before any tab
    * is shown.
    */
   public TopupPanel(ServiceLocator services, AssetLibrary assets, CardHistoryTable agentTask) {
      this.services = services;
      this.agentView = agentTask;
      this.dialogHelper = services.get(PopupManager.class);     
      this.stage = services.get(Stage.class);
      this.moneyFormatter = services.get(MoneyFormatter.class);
      this.purchaseService = services.get(GameActions.class);
      this.assets = assets;
      gameContext = services.get(ServiceRegistry.class);
      this.priceList = new AgentListPanel(assets);
      this.contentArea = new Table();
      this.sidebar = new Table();
      // buildTabBar must run before showTopupTab, which restyles the tab tables and labels that it
      // creates.
      Table tabs = buildTabBar();
      sidebar.defaults().top();
      sidebar.add(tabs).expand().fill().top();
      CardBundle cardProfile = gameContext.find(GameState.class).getCards();
      // With no card values, the content area stays empty, but the header and tab column are still
      // laid out.
      if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
              showTopupTab();
      }
      // Passing this makes the panel itself receive the header and content row.
      setContent(this);
   }
   /**
    * Creates all four tab tables with their labels and click listeners, with topup styled active.
    * Only topup, agent (when GameState has a lobby) and history are added to the returned column;
    * each is 106 by 63 with a 5 px gap.
    */
   private Table buildTabBar() {
      Table container = new Table();
      topupTab = new Table();
      topupTab.setBackground(assets.getTabRewardActive());
      customTab = new Table();
      customTab.setBackground(assets.getTabRewardNormal());
      agentTab = new Table();
      agentTab.setBackground(assets.getTabRewardNormal());
      historyTab = new Table();
      historyTab.setBackground(assets.getTabRewardNormal());
      topupLabel = WidgetFactory.createCenteredLabel(assets, MailTexts.getTopupTitle());
      customLabel = WidgetFactory.createCenteredLabel(assets, "");
      agentLabel = WidgetFactory.createCenteredLabel(assets, "Đại lý");
      historyLabel = WidgetFactory.createCenteredLabel(assets, "Lịch sử");
      // Gray marks an inactive tab label; the show*Tab methods switch the active one to white.
      customLabel.getStyle().fontColor = Color.GRAY;
      agentLabel.getStyle().fontColor = Color.GRAY;
      historyLabel.getStyle().fontColor = Color.GRAY;
      topupTab.add(topupLabel);
      topupTab.setTouchable(Touchable.enabled);
      topupTab.addListener(new TopupTabListener(this));
      customTab.add(customLabel);
      customTab.setTouchable(Touchable.enabled);
      customTab.addListener(new DismissClickListener(this));
      agentTab.add(agentLabel);
      agentTab.setTouchable(Touchable.enabled);
      agentTab.addListener(new ConfirmClickListener(this));
      historyTab.addListener(new HistoryTabListener(this));
      historyTab.add(historyLabel);
      historyTab.setTouchable(Touchable.enabled);
      container.defaults().top();
      container.add(topupTab).size(106, 63).top();
      container.row();
      if (gameContext.find(GameState.class).getLobby() != null) {
            container.add(agentTab).size(106, 63).top().padTop(5);
            container.row();
      }   
      // expand() on the last tab takes the leftover column height, so the tabs stay packed at the
      // top.
      container.add(historyTab).size(106, 63).expand().top().padTop(5);
      return container;

   }
   /**
    * Builds a two-row grid of six PriceTagGroup tiles, three per row, each 162 by 150 with 20 px
    * spacing. Every tile gets its own ExchangeClickListener.
    */
   private Table buildProductGrid() {
      Table grid = new Table();
      grid.defaults().space(20);
      CardList cardList = gameContext.find(GameState.class).getProfile();
      if (cardList != null && cardList.getCards() != null && cardList.getCards().size() > 0) {
        
      }
      PriceTagGroup productOne = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                    LobbyTextures.getInstance().cardSelect, assets.font15);
        PriceTagGroup productTwo = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                        LobbyTextures.getInstance().cardSelect, assets.font15);
        PriceTagGroup productThree = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                            LobbyTextures.getInstance().cardSelect, assets.font15);
        PriceTagGroup productFour = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                                LobbyTextures.getInstance().cardSelect, assets.font15);
        PriceTagGroup productFive = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                                    LobbyTextures.getInstance().cardSelect, assets.font15);
                                PriceTagGroup productSix = new PriceTagGroup("", LobbyTextures.getInstance().itemBackground2,
                                    LobbyTextures.getInstance().cardSelect, assets.font15);
        // Titles and values are set here in code, not read from GameState.
        productOne.setValue(Long.valueOf("32200000"));
        productOne.setTitle("Iphone 7 Plus 128Gb");
        productTwo.setValue(Long.valueOf("21900000"));
        productTwo.setTitle("Iphone 7 32Gb");
        productThree.setValue(Long.valueOf("13100000"));
        productThree.setTitle("S7 Edge 32Gb");
        productFour.setValue(Long.valueOf("12700000"));
        productFour.setTitle("Ipad mini 4 64Gb");
        productFive.setValue(Long.valueOf("16100000"));
        productFive.setTitle("Galaxy Tab S2 9.7");
        productSix.setValue(Long.valueOf("69000000"));
        productSix.setTitle("Mac Pro 15.4 inch");
        addProductListener(productOne);
        addProductListener(productTwo);
        addProductListener(productThree);
        addProductListener(productFour);
        addProductListener(productFive);
        addProductListener(productSix);
        grid.add(productOne).size(162, 150);
        grid.add(productTwo).size(162, 150);
        grid.add(productThree).size(162, 150);
        grid.row();
        grid.add(productFour).size(162, 150);
        grid.add(productFive).size(162, 150);
        grid.add(productSix).size(162, 150);
        return grid;
   }
   /**
    * The listener receives both the panel and the tile, so a click knows which tile was chosen.
    */
   private void addProductListener(final PriceTagGroup priceTag) {
         priceTag.addListener(new ExchangeClickListener(this, priceTag));
     }
      
   /**
    * Switches to the history tab and, when card values exist, fills the content area with the
    * table passed to the constructor.
    */
   public void showHistoryTab() {
      contentArea.clear();
      historyTab.setBackground(assets.getTabRewardActive());
      topupTab.setBackground(assets.getTabRewardNormal());
      agentTab.setBackground(assets.getTabRewardNormal());
      customTab.setBackground(assets.getTabRewardNormal());
      historyLabel.getStyle().fontColor = Color.WHITE;
      agentLabel.getStyle().fontColor = Color.GRAY;
      topupLabel.getStyle().fontColor = Color.GRAY;
      customLabel.getStyle().fontColor = Color.GRAY;
      CardBundle cardProfile = gameContext.find(GameState.class).getCards();
      if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
         contentArea.add(agentView).expand().fill().top().center().padRight(15).padTop(5).padBottom(15);
      }
      

   }
   /**
    * Without a lobby in GameState, the current tab and content stay as they are and only a toast
    * appears. Otherwise the agent list takes the content area and receives the lobby entries each
    * time this tab is shown.
    */
   public void showAgentTab() {
        if (gameContext.find(GameState.class).getLobby() != null) {
            contentArea.clear();
            topupTab.setBackground(assets.getTabRewardNormal());
            agentTab.setBackground(assets.getTabRewardActive());
            historyTab.setBackground(assets.getTabRewardNormal());
            agentLabel.getStyle().fontColor = Color.WHITE;
            topupLabel.getStyle().fontColor = Color.GRAY;
            customLabel.getStyle().fontColor = Color.GRAY;
            historyLabel.getStyle().fontColor = Color.GRAY;
            CardBundle cardProfile = gameContext.find(GameState.class).getCards();
            if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
               contentArea.add(priceList).expand().fill().top().padRight(15).padTop(5).padBottom(15);
               if (gameContext.find(GameState.class).getLobby() != null) {
                    priceList.setAgents(gameContext.find(GameState.class).getLobby().getEntries());
               }
            }
            
        } else {
            services.get(MessageToast.class).showFor("Đang cập nhật danh sách đại lý", 2);
        }
        
   }

   /**
    * Rebuilds the price list and the carrier form from scratch each time. New labels and a new
    * dialog replace the old ones, so any earlier carrier or value choice is dropped.
    */
   public void showTopupTab() {
      contentArea.clear();
      topupTab.setBackground(assets.getTabRewardActive());
      historyTab.setBackground(assets.getTabRewardNormal());
      agentTab.setBackground(assets.getTabRewardNormal());
      customTab.setBackground(assets.getTabRewardNormal());
      topupLabel.getStyle().fontColor = Color.WHITE;
      customLabel.getStyle().fontColor = Color.GRAY;
      agentLabel.getStyle().fontColor = Color.GRAY;
      historyLabel.getStyle().fontColor = Color.GRAY;
      CardBundle cardProfile = gameContext.find(GameState.class).getCards();
      if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
        contentArea.add(buildPriceList()).expand().fill().padLeft(15).padTop(5);
        // The form is built with a fixed default carrier, which sets selectedCarrier before any
        // choice is made.
        contentArea.add(buildCarrierPanel(Telco.VIETTEL)).expand().left().padLeft(15).top().padTop(5);
      }
   }

   /**
    * Shows the fixed product grid. The custom tab is restyled here although buildTabBar never adds
    * it to the tab column.
    */
   public void showCustomTab() {
      contentArea.clear();
      topupTab.setBackground(assets.getTabRewardNormal());
      historyTab.setBackground(assets.getTabRewardNormal());
      agentTab.setBackground(assets.getTabRewardNormal());
      customTab.setBackground(assets.getTabRewardActive());
      customLabel.getStyle().fontColor = Color.WHITE;
      topupLabel.getStyle().fontColor = Color.GRAY;
      agentLabel.getStyle().fontColor = Color.GRAY;
      historyLabel.getStyle().fontColor = Color.GRAY;
      CardBundle cardProfile = gameContext.find(GameState.class).getCards();
      if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
      contentArea.add(buildProductGrid()).expand().left().padLeft(15).top().padTop(5);
      }
   }

   /**
    * Builds a header row (value and gold columns) above a scrolling list with one row per card
    * value. While building, it records each amount's gold cost in priceMap.
    */
   private Table buildPriceList() {
      Table panel = new Table();
      Table headerRow = new Table();
      headerRow.setBackground(new TextureRegionDrawable(assets.headerTile));
      headerRow.add(WidgetFactory.createCenteredLabel(assets, MailTexts.valueColumnTitle())).expand().fill().width(100);
      Table valueCell = new Table();
      Image coinIcon = new Image(assets.coinTop);
      coinIcon.setSize(assets.coinTop.getRegionWidth(), assets.coinTop.getRegionHeight());
      valueCell.add(WidgetFactory.createCenteredLabel(assets, MailTexts.goldColumnTitle()));
      valueCell.add(coinIcon).padLeft(5).padTop(-1);
      headerRow.add(valueCell).expand().fill().width(220);
      Table rows = new Table();
      rows.top();
      panel.add(headerRow).expandX().fillX().height(45).top();
      ScrollPane scroll = new ScrollPane(rows);
      panel.row();
      panel.add(scroll).expand().fill().top();
      LabelStyle style = new Label.LabelStyle();
      style.font = assets.font15;
      style.fontColor = Color.WHITE;
      LabelStyle styleQuantity = new Label.LabelStyle();
      styleQuantity.font = assets.semiboldFont;
      styleQuantity.fontColor = Color.YELLOW;
      CardBundle cardProfile = gameContext.find(GameState.class).getCards();
      if (cardProfile != null && cardProfile.getValues() != null && cardProfile.getValues().size() > 0) {
        
         List<TopupCardValue> data = cardProfile.getValues();
         if (data != null && data.size() > 0) {
            // Highest gold-per-amount rate seen so far in list order; 0 means no row has been seen
            // yet.
            float prePer = 0;
            for (TopupCardValue item : data) {
               Table row = new Table();
               priceMap.put(item.getAmount(), item.getQuantity());
               Label labelAmount = new Label(moneyFormatter.format(item.getAmount()), style);
               Label labelQuantity = new Label(moneyFormatter.format(item.getQuantity()), styleQuantity);
               labelAmount.setAlignment(Align.left);
               labelQuantity.setAlignment(Align.left);
               row.add(labelAmount).expand().fill().width(120).padLeft(20);
               Table cellQuantity = new Table();
               Table cellPromotion = new Table();
               cellPromotion.setBackground(new TextureRegionDrawable(LobbyTextures.getInstance().promotion2));
               // Gold cost as a percentage of the card amount: an amount of 10000 with a cost of
               // 12000 gives 120.
               float per = (item.getQuantity() * 100) / item.getAmount();
               // drop of this rate below the highest rate seen so far, shown as a discount badge
               float distance = 0;
               // The first row, or any row at or above the reference rate, becomes the new
               // reference with no badge. After 120, a row costing 23000 for 20000 gives 115, so
               // distance is 5 and the badge reads -5%.
               if (prePer == 0 || per >= prePer) {
                  prePer = per;
               } else distance = prePer - per;
               if (distance > 0) {
                  cellPromotion.add(WidgetFactory.createCenteredTitle(assets, "-" + (int) distance + "%" ));
                  row.add(cellPromotion).width(46).expand();
                  cellQuantity.add(labelQuantity).expand().left();
                  row.add(cellQuantity).expand().fill().width(120).center().padLeft(0);;
               } else  {
                  // An empty 46-wide cell keeps the gold column aligned with rows that carry a
                  // badge.
                  row.add().width(46).expand();
                  cellQuantity.add(labelQuantity).expand().left();
                  row.add(cellQuantity).expand().fill().width(120).center().padLeft(0);;
               }
               rows.add(row).height(32).expandX().fillX().top();
               rows.row();
               // A thin separator line follows every row, including the last.
               rows.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
               rows.row();
            }
         }
         
         
      }
      
      return panel;
   }
   

   /**
    * Turns the shared dialog into a list of three carrier rows, each with its own click listener.
    * It then shows the dialog on the stage, places it right of centre and narrows it by 60 px.
    */
   public void showCarrierChooser() {
      // Clearing all three parts first stops rows from an earlier carrier or amount list from
      // piling up in the reused dialog.
      dialog.getTitleTable().clear();
      dialog.getContentTable().clear();
      dialog.getButtonTable().clear();
      Table optionsTable = new Table();
      optionsTable.defaults().space(10);
      Label labelCarrier1 = WidgetFactory.createCenteredTitle(assets, MailTexts.viettelName());
      // 1 is Align.center; the label ignores touches so clicks reach its row table.
      labelCarrier1.setAlignment(1);
      Table tableCarrier1 = new Table();
      tableCarrier1.add(labelCarrier1);
      labelCarrier1.setTouchable(Touchable.disabled);
      tableCarrier1.setTouchable(Touchable.enabled);
      optionsTable.add(tableCarrier1).expand().fill().height(40).width(100);
      optionsTable.row();
      optionsTable.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
      optionsTable.row();
      Label labelCarrier3 = WidgetFactory.createCenteredTitle(assets, MailTexts.mobilePhoneName());
      labelCarrier3.setAlignment(1);
      Table tableCarrier3 = new Table();
      tableCarrier3.add(labelCarrier3);
      labelCarrier3.setTouchable(Touchable.disabled);
      tableCarrier3.setTouchable(Touchable.enabled);
      optionsTable.add(tableCarrier3).expand().fill().height(38).width(100);
      optionsTable.row();
      optionsTable.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
      optionsTable.row();
      Label labelCarrier2 = WidgetFactory.createCenteredTitle(assets, MailTexts.vinaphoneName());
      labelCarrier2.setAlignment(1);
      Table tableCarrier2 = new Table();
      tableCarrier2.add(labelCarrier2);
      labelCarrier2.setTouchable(Touchable.disabled);
      tableCarrier2.setTouchable(Touchable.enabled);
      optionsTable.add(tableCarrier2).expand().fill().height(30).width(100);
      tableCarrier3.addListener(new MobileCarrierClickListener(this));
      tableCarrier2.addListener(new VinaphoneClickListener(this));
      tableCarrier1.addListener(new ViettelClickListener(this));
      dialog.getContentTable().add(optionsTable).padBottom(10);
      dialog.pack();
      dialog.show(services.get(Stage.class));
      // The position is set after show() and pack(), so the dialog opens at this spot rather than
      // where show() puts it.
      dialog.setPosition(services.get(Stage.class).getWidth() / 2 + 105, 110);
      dialog.setWidth(dialog.getPrefWidth() - 60);
      dialog.setHeight(dialog.getPrefHeight());
      dialog.toFront();
   }

   // keys ordered by ascending value
   public LinkedHashMap<Integer, Integer> sortByValue(Map<Integer, Integer> map) {
      // Sorts values and keys ascending. For each value in turn, it takes the smallest remaining
      // key mapped to it and removes that key, so equal values use different keys. For {10→9,
      // 20→7, 50→7} the values 7, 7, 9 pick keys 20, 50 and then 10. The nested scan is quadratic
      // in the map size.
      List<Integer> keys = new ArrayList<>(map.keySet());
      List<Integer> values = new ArrayList<>(map.values());
      Collections.sort(values);
      Collections.sort(keys);
      LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<>();
      Iterator<Integer> valueIt = values.iterator();
      while (valueIt.hasNext()) {
            Integer val = valueIt.next();
            Iterator<Integer> keyIt = keys.iterator();
            while (keyIt.hasNext()) {
                Integer key = keyIt.next();
                if (map.get(key).equals(val)) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
      }
      return sortedMap;
   }
   /**
    * Fills the shared dialog with one touchable row per amount in priceMap, ordered by gold cost
    * via sortByValue. Each row gets an AmountClickListener holding its amount, and the dialog
    * opens near the bottom of the stage, 70 px narrower.
    */
   public void showPriceChooser() {
      dialog.getTitleTable().clear();
      dialog.getContentTable().clear();
      dialog.getButtonTable().clear();
      Table optionsTable = new Table();
      optionsTable.defaults().space(10);
      int index = 0;
      for (Integer key : sortByValue(priceMap).keySet()) {
         // Each row shows the amount key, not its gold cost, formatted by the globally registered
         // MoneyFormatter.
         Label labelCarrier1 = WidgetFactory.createCenteredTitle(assets, GlobalServices.getServices().find(MoneyFormatter.class).format(key.intValue()));
         Table tableCarrier1 = new Table();
         tableCarrier1.add(labelCarrier1);
         labelCarrier1.setTouchable(Touchable.disabled);
         tableCarrier1.setTouchable(Touchable.enabled);
         labelCarrier1.setAlignment(1);
         // The last row is shorter and has no separator below it. index counts rows to find that
         // last one.
         if (index != priceMap.size() - 1) {
            optionsTable.add(tableCarrier1).expandX().fillX().height(25);
         } else {
            optionsTable.add(tableCarrier1).expandX().fillX().height(15);
         }
      
         optionsTable.row();
         if (index != priceMap.size() - 1) {
            optionsTable.add(new Image(assets.lineNgang)).expandX().fillX().height(2);
            optionsTable.row();
         }
         tableCarrier1.addListener(new AmountClickListener(this, key));
         index++;
      }
      dialog.getContentTable().add(optionsTable).padBottom(10);
      dialog.pack();
      dialog.show(services.get(Stage.class));
      dialog.setPosition(services.get(Stage.class).getWidth() / 2 + 105, 3);
      dialog.setWidth(dialog.getPrefWidth() - 70);
      dialog.setHeight(dialog.getPrefHeight());
      dialog.toFront();
   }

   /**
    * Builds the topup form: a carrier box, a card value box, a disabled gold field and a confirm
    * button, each 258 wide. It sets selectedCarrier to the platform passed in, creates fresh
    * carrierLabel and valueLabel, and creates the dialog reused by both choosers.
    */
   private Table buildCarrierPanel(Telco platform) {
      Table formTable = new Table();
      selectedCarrier = platform;
      TextField.TextFieldStyle inputStyle = new TextField.TextFieldStyle(assets.inputFieldStyle);
      inputStyle.font = assets.font18;
      inputStyle.fontColor = Color.WHITE;
      Table networkTable = new Table();
      networkTable.setTouchable(Touchable.enabled);
      networkTable.setBackground(new TextureRegionDrawable(assets.chonNhaMang));
      carrierLabel = WidgetFactory.createCenteredTitle(assets, "");
      valueLabel = WidgetFactory.createCenteredTitle(assets, "");
      if (platform == Telco.VIETTEL)  {
          carrierLabel.setText(MailTexts.viettelName());
      } else if (platform == Telco.VINAPHONE) {
          carrierLabel.setText(MailTexts.vinaphoneName());
      } else if (platform == Telco.MOBILEPHONE) {
          carrierLabel.setText(MailTexts.mobilePhoneName());
      }
      networkTable.add(carrierLabel).expand().left().padLeft(20).padBottom(7);
      networkTable.addListener(new CarrierChooserListener(this));
      Table cardTable = new Table();
      cardTable.setTouchable(Touchable.enabled);
      cardTable.setBackground(new TextureRegionDrawable(assets.chonNhaMang));
      cardTable.add(valueLabel).expand().left().padLeft(20).padBottom(7);
      cardTable.addListener(new PriceChooserListener(this));
      DialogStyle dialogStyle = new DialogStyle();
      dialogStyle.titleFont = assets.titleFont;
      dialogStyle.background = new NinePatchDrawable(new NinePatch(assets.bgMessage, 8, 8, 8, 8));
      dialogStyle.overlay = assets.getPopupBgPatch();
      dialogStyle.titlePadding = new Padding(0,5,0,2);
      dialogStyle.avatarTexture = assets.getCloseIconDrawable();
      dialogStyle.avatarPadding = new Padding(0,5,0,0);
      // This is the only place the dialog is created, so the choosers need a built topup form
      // first.
      dialog = new AvatarDialog(MailTexts.operatorDialogTitle(), dialogStyle);
      amountField = new TextInputField(services, MailTexts.goldColumnTitle() + ": ",  MailTexts.goldColumnTitle() + ": ", inputStyle);
      amountField.setDisabled(true);
      amountField.setTouchable(Touchable.disabled);
      // 8 is Align.left.
      amountField.setAlignment(8);
      // Both labels end on their placeholders, which ConfirmPurchaseListener treats as no choice
      // made yet.
      carrierLabel.setText(MailTexts.getCarrierPlaceholder());
      valueLabel.setText(MailTexts.getValuePlaceholder());
      formTable.add(networkTable).size(258, 53);
      formTable.row();
      formTable.add(cardTable).size(258, 53).padTop(10);;
      formTable.row();
      formTable.add(amountField).size(258, 53).padTop(10);
      formTable.row();
      Button confirmButton = UiDecorator.createTextButton(MailTexts.getConfirmLabel(), assets.getButton2Style());
      confirmButton.addListener(new ConfirmPurchaseListener(this));
      formTable.add(confirmButton).height(46).width(258).padTop(20);
      return formTable;
  }
    /**
     * Builds the header row: a stage-sized background drawable, a back icon, the title, the
     * balance cell and an animated deposit icon, each wired to its click listener.
     */
    private Table buildHeader() {
      Image background = WidgetFactory.createBottomImage(assets, stage.getWidth(), stage.getHeight());
      Image backIcon = WidgetFactory.createClickableImage(assets.backButton);
      backIcon.addListener(new ShopClickListener(this));
      Table balanceCell = new Table();
      balanceCell.setBackground(new TextureRegionDrawable(assets.bgCoin));
      // Stays empty until updateBalance is called.
      balanceLabel = new Label("", new Label.LabelStyle(assets.semiboldFont, Color.YELLOW));
      balanceCell.add(balanceLabel).expandX().fillX().center().padLeft(60);
      Image depositIcon = WidgetFactory.createAnimatedIcon(assets);
      depositIcon.addListener(new DealerScreenListener(this));
      Table headerTable = new Table();
      headerTable.setBackground(background.getDrawable());
      headerTable.add(backIcon).padLeft(10);
      headerTable.add(WidgetFactory.createLabel(assets, "ĐỔI THƯỞNG")).padLeft(10);
      headerTable.add(balanceCell).expand();
      headerTable.add(depositIcon).expand().padRight(10);
      return headerTable;
   }


   /**
    * Clears the container, then puts the 68-high header above a row holding the tab column and
    * content area. Both of those are kept across calls, so calling this again rebuilds the header
    * but keeps the current tab content.
    */
   @Override
   public void setContent(Table container) {
      Table contentRow = new Table();
      container.clear();
      container.top();
      contentRow.add(sidebar).expandY().fillY().top().left();
      contentRow.add(contentArea).expand().fill().top().padLeft(35);
      container.add(buildHeader()).height(68).left();
      container.row();
      container.add(contentRow).expand().fill().padTop(40);
   }

   /**
    * Shows the formatted getStartTime() value of the profile, the same value
    * ConfirmPurchaseListener compares with a card's gold cost. A null profile leaves the label
    * unchanged.
    */
   public void updateBalance(PlayerState profile) {
      if (profile != null) {
         balanceLabel.setText("" + services.get(MoneyFormatter.class).format(profile.getStartTime()));
      }
   }
}
