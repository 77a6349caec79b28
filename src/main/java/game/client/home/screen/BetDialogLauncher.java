/*
 * Holds the bet amount array and the amount-to-stake-index map shared by the bet dialog. It shows
 * that dialog centered on the Stage from the ServiceLocator, creating it on first use and reusing
 * it afterwards.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class BetDialogLauncher {

    public static int[] BET_AMOUNTS = {1, 10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
    /**
     * Keys cover every value in BET_AMOUNTS, but the index values do not follow array order: 10
     * maps to 10 while 100 maps to 1.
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

    private BetDialog betDialog;
    private final ServiceLocator context;
    private final AssetLibrary skin;
    private final ScreenSize uiFactory;
    
    public BetDialogLauncher(ServiceLocator context) {
        this.context = context;
        this.skin = context.get(AssetLibrary.class);
        this.uiFactory = context.get(ScreenSize.class);

    }
    public void showBetDialog() {
        // The dialog and its trailing 220-wide empty cell are built only once; running row and add
        // on each show would stack extra empty rows.
        if (betDialog == null) {
            DialogStyle style = skin.getPopupStyleAlt();
            betDialog = new BetDialog(style, skin);
            betDialog.row();
            betDialog.add().minWidth(220f);
        }
        Stage stage = context.get(Stage.class);
        // Layout runs first so getPrefWidth and getPrefHeight reflect the content before sizing.
        // The dialog is then centered: a 400-wide dialog on an 800-wide stage sits at x 200.
        betDialog.layout();
        betDialog.setWidth(betDialog.getPrefWidth());
        betDialog.setHeight(betDialog.getPrefHeight());
        betDialog.setPosition(
                (stage.getWidth() - betDialog.getWidth()) / 2f,
                (stage.getHeight() - betDialog.getHeight()) / 2f
        );
        betDialog.show(stage, null);
    }
}
