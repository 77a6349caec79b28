/*
 * Builds one clickable line of the room list from a TableInfo, filling cells sized by
 * PlayerListHeader's width getters so they sit under its titles. The cells hold the getPoints
 * value, the formatted getWins value in the bet column, a getBets/getSeated label with a fill bar,
 * and a status text with icon. Status text, icon and bar fill share one precedence: waiting by
 * default, full when getBets equals getSeated, and playing when isReady, which overrides full.
 * Clicks go to PlayerRowClickListener, which reads the static stake-index map here.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.hud.ProgressBar;
import game.client.net.sender.request.GameActions;
import game.client.lobby.Currency;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableInfo;
import game.client.loading.WidgetFactory;

import java.util.HashMap;
import java.util.Map;

class PlayerRow extends Table {

    /**
     * Same amount-to-stake-index pairs as BetDialogLauncher.BET_INDEX_BY_AMOUNT.
     * PlayerRowClickListener looks up a row's getWins value here when the row has 0 points.
     */
    public static Map<Integer, Integer> BET_INDEX_BY_AMOUNT = new HashMap<>();


    static {
        BET_INDEX_BY_AMOUNT.put(1, 0);
        BET_INDEX_BY_AMOUNT.put(100, 1);
        BET_INDEX_BY_AMOUNT.put(500, 2);
        BET_INDEX_BY_AMOUNT.put(1000, 3);
        BET_INDEX_BY_AMOUNT.put(2000, 4);
        BET_INDEX_BY_AMOUNT.put(5000, 5);
        BET_INDEX_BY_AMOUNT.put(10000, 6);
        BET_INDEX_BY_AMOUNT.put(20000, 7);
        BET_INDEX_BY_AMOUNT.put(50000, 8);
        BET_INDEX_BY_AMOUNT.put(100000, 9);
        BET_INDEX_BY_AMOUNT.put(10, 10);
    }

    public PlayerRow(TableInfo player, AssetLibrary skin, PlayerListHeader header, GameActions client, int index) {
        addListener(new PlayerRowClickListener(this, player, client));

        // Even and odd indexes alternate two backgrounds, so rows 0 and 2 share line1 while row 1
        // uses line21.
        if (index % 2 == 0) {
            setBackground(new NinePatchDrawable(new NinePatch(TableAssets.getInstance().line1, 4, 4, 4, 4)));
        } else {
            setBackground(new NinePatchDrawable(new NinePatch(TableAssets.getInstance().line21, 4, 4, 4, 4)));
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = skin.semiboldFont;
        labelStyle.fontColor = Color.WHITE;

        String temp = "-";
        // Shows a dash unless the row is GOLD with nonzero points. A row with 0 points is also the
        // case in which a click plays by stake instead of joining.
        if (player.getConfig() == Currency.GOLD && player.getPoints() != 0)
            temp = player.getPoints() + "";

        Label tableID = new Label("", labelStyle);
        tableID.setText(temp);
        tableID.setEllipsis(false);
        tableID.setAlignment(Align.center);
        TextureRegion icon = TableAssets.getInstance().dangChoIcon;
        Label status = new Label("Đang chờ", labelStyle);
        // The isReady check runs second, so a playing table shows the playing status even when it
        // is also full.
        if (player.getBets() == player.getSeated()) {
            icon = TableAssets.getInstance().banDayIcon;
            status.setText("Bàn đầy");
        }
        if (player.isReady()) {
            icon = TableAssets.getInstance().dangChoiIcon;
            status.setText("Đang chơi");
        }

        Table statusTable = new Table();
        statusTable.add(status);

        Image statusIcon = new Image(icon);

        TextureRegion iconCoin = skin.coinTop;
        Table moneyTable = new Table();
        if (player.getConfig() == Currency.COIN) {
            iconCoin = skin.xuIcon;
        }

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = skin.semiboldFont;
        labelStyle1.fontColor = Color.YELLOW;
        Label moneyLabel = new Label("", labelStyle1);
        // The bet column shows getWins formatted by MoneyFormatter.formatLong, with ellipsis off
        // so long amounts are not cut short.
        moneyLabel.setText(GlobalServices.getServices().get(MoneyFormatter.class).formatLong(player.getWins()));
        moneyLabel.setEllipsis(false);
        moneyTable.add(moneyLabel).expandX().fillX().center().padLeft(3f);

        Table seatTable = new Table();
        seatTable.add(WidgetFactory.createCenteredLabel(skin, player.getBets() + "/" + player.getSeated()));

        com.badlogic.gdx.graphics.g2d.NinePatch pbbg = new NinePatch(TableAssets.getInstance().bgSonguoi, 4, 4, 4, 4);
        NinePatchDrawable panelBg = new NinePatchDrawable(pbbg);

        NinePatch panelFg = new NinePatch(TableAssets.getInstance().slideNguoi, 4, 4, 4, 4);
        NinePatchDrawable panelFgD = new NinePatchDrawable(panelFg);
        // The fill drawable repeats the status precedence: slideNguoi by default, slideNguoi2 when
        // full, slideNguoi3 when ready.
        if (player.getBets() == player.getSeated()) {
            panelFg = new NinePatch(TableAssets.getInstance().slideNguoi2, 4, 4, 4, 4);
            panelFgD = new NinePatchDrawable(panelFg);
        }
        if (player.isReady()) {
            panelFg = new NinePatch(TableAssets.getInstance().slideNguoi3, 4, 4, 4, 4);
            panelFgD = new NinePatchDrawable(panelFg);
        }
        // Sets the fill drawable's minimum width to 22. This runs after the precedence choice so
        // it applies to every variant.
        panelFgD.setMinWidth(22f);

        ProgressBar progressBar = new ProgressBar(panelBg, panelFgD, skin.font15);
        progressBar.setWidth(94f);
        seatTable.add(progressBar).size(94, 16).padLeft(5f);
        // Example: 3 of 4 seats gives progress 0.75. With getSeated 0, the float division yields
        // NaN or Infinity instead of throwing.
        progressBar.setProgress((float) player.getBets() / (float) player.getSeated());

        Table payoutTable = new Table();
        // Needs a TableHandle in the ServiceRegistry, since getTable is called on the result
        // directly.
        TableHandle handle = GlobalServices.getServices().get(ServiceRegistry.class).find(TableHandle.class);
        long value = player.getWins() * 5;

        switch (handle.getTable()) {
            case PHOM:
                value = player.getWins() * 5;
                break;
            case TLMN:
                value = player.getWins() * 6;
                break;
            case SAM:
                value = player.getWins() * 20;
                break;
            case BACAY:
                value = player.getWins() * 5;
                break;
            case LIENG:
                value = player.getWins() * 10;
                break;
            case TLDL:
                value = player.getWins() * 20;
                break;
            default:
                break;

        }

        Label wins = new Label("", tableID.getStyle());
        wins.setText(GlobalServices.getServices().get(MoneyFormatter.class).formatLong(value));
        wins.setEllipsis(false);
        payoutTable.add(new Image(iconCoin)).padRight(5).padLeft(20).padTop(5).center();
        payoutTable.add(wins).expandX().fillX().center();

        // Cell order and widths match PlayerListHeader's columns, and the extra left pad of 35
        // shifts the bet amount right within its column.
        add(tableID).width(header.getTableWidth()).expandX().fillX();
        add(moneyTable).width(header.getBetWidth()).expandX().fillX().padLeft(35);
        add(seatTable).width(header.getCountWidth()).expandX().fillX();
        add(statusTable).width(header.getStatusWidth()).expandX().fillX().padRight(12);
        add(statusIcon).padRight(12);

        // A Table passes touches only to its children by default, so enabling touch lets a click
        // anywhere on the row reach the listener added first.
        setTouchable(Touchable.enabled);
    }
}
