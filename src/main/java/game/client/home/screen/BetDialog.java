/*
 * Builds the modal that offers six bet amounts for creating a table. The constructor picks a
 * starting index into BetDialogLauncher.BET_AMOUNTS from the PlayerState value found through
 * ServiceRegistry. It lays out one coin-backed button per amount in rows of three and gives each
 * button an AmountClickListener holding its index. Clicking a button removes the dialog and sends
 * the matching stake.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.a.services.ServiceRegistry;
import game.client.session.PlayerState;
import game.client.loading.UiDecorator;
import game.client.loading.WidgetFactory;

public class BetDialog extends AvatarDialog {
    private final AssetLibrary skin;
    private final TextButton closeButton;

    public BetDialog(DialogStyle style, AssetLibrary skin) {
        super("TẠO BÀN", style);
        this.skin = skin;
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 86);
        padRight(style.background.getRightWidth() + 30);
        padLeft(style.background.getLeftWidth() + 30);


        Label betHint = WidgetFactory.createCenteredTitle(skin, "Chọn mức cược để vào bàn");
        betHint.setAlignment(Align.center);
        Table amountTable = new Table();
        amountTable.defaults().space(10f).pad(10f).padTop(10f);
        amountTable.top();

        // choose the first bet level to offer
        int start = 1;
        if (GlobalServices.getServices().get(ServiceRegistry.class) != null && GlobalServices.getServices().get(ServiceRegistry.class).find(PlayerState.class) != null) {
            // How the value sets start: below 100000 keeps 1, 100000 to 500000 gives 2, above
            // 500000 gives 4, and null gives 2. For example, 300000 passes both tests and yields
            // 2.
            Long totalBalance = GlobalServices.getServices().get(ServiceRegistry.class).find(PlayerState.class).getStartTime();
            int tmpStart = 4;
            if (totalBalance == null || totalBalance <= 500000)
                tmpStart = 2;

            if (totalBalance == null || totalBalance >= 100000) {
                start = tmpStart;
            }
        } else {
            // Same start as a null value, so amounts 100 through 10000 are offered.
            start = 2;
        }

        // create amount buttons.
        for (int i = start, n = 0; i < BetDialogLauncher.BET_AMOUNTS.length - ((5 - start)); i++, n++) {
            // The bound BET_AMOUNTS.length - (5 - start) gives six iterations for every start
            // chosen above: start 1 runs i from 1 to 6 (10 to 5000), and start 4 runs i from 4 to
            // 9 (1000 to 50000).
            Table amountButton = new Table();
            amountButton.setBackground(new TextureRegionDrawable(skin.bgCoinAlt));
            amountButton.add(WidgetFactory.createCenteredLabel(skin, "" + GlobalServices.getServices().get(MoneyFormatter.class).format(BetDialogLauncher.BET_AMOUNTS[i]))).padLeft(15f);
            amountTable.add(amountButton).top();


            // n counts the buttons placed, so a new row starts after every third one, giving two
            // rows of three.
            if ((n + 1) % 3 == 0)
                amountTable.row();

            // set click listener.
            amountButton.setTouchable(Touchable.enabled);
            // The listener stores i, the index into BET_AMOUNTS, not n, so the stake sent matches
            // the label shown.
            amountButton.addListener(new AmountClickListener(this, i));
        }

        getContentTable().add(betHint).center();
        getContentTable().row();

        getContentTable().add(amountTable).expand().fill().padLeft(10).padRight(10).padTop(10);

        closeButton = UiDecorator.createTextButton("Đóng", skin.getButton1Style());
        closeButton.addListener(new CloseDialogListener(this));
    }


}
