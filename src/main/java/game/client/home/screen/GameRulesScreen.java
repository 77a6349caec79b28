/*
 * Presents the game rules either through a registered RequestHandler or through a RulesDialog
 * built here. show builds the dialog once, from the stage size at that first call, and reuses it.
 * The dialog is needed on both paths because it supplies the guide URL. The ServiceRegistry and
 * GameState are looked up once, in the constructor.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.ui.dialog.RequestHandler;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;

public class GameRulesScreen {
    final AssetLibrary config;
    final ServiceRegistry gameService;
    private RulesDialog rulesDialog;
    private final GameState inventory;
    private final ServiceLocator injector;
    private final ScreenSize skin;
    public GameRulesScreen(ServiceLocator locator) {
        this.injector = locator;
        this.config = locator.get(AssetLibrary.class);
        this.skin = locator.get(ScreenSize.class);
        this.gameService = locator.get(ServiceRegistry.class);
        this.inventory = gameService.find(GameState.class);
    }

    public void show(Stage stage) {
        if(rulesDialog == null){
            PanelStyle dialogStyle = new PanelStyle();
            dialogStyle.titleFont = config.titleFont;
            dialogStyle.background = config.getBgLon();
            dialogStyle.overlay = config.getPopupBgPatch();
            dialogStyle.titlePadding = new Padding(0, 5, 0, 2);
            dialogStyle.avatarTexture = config.getCloseIconDrawable();
            dialogStyle.avatarPadding = new Padding(0, 0, 0, 0);
            dialogStyle.background5 = config.getLineThongBaoPatch();
            dialogStyle.titleBarFont = config.font18;
            dialogStyle.bodyFont = config.font18;
            rulesDialog = new RulesDialog(this,stage.getWidth(),stage.getHeight(),dialogStyle);
        }
        // When a RequestHandler is registered, it receives the guide URL, the title and the 682 by
        // 444 size, and the local dialog is not shown.
        if(injector.get(RequestHandler.class) != null){
            injector.get(RequestHandler.class).handle(rulesDialog.getGuideUrl(), "LUẬT CHƠI GAME", 682, 444);
        }else{
            rulesDialog.show(stage,null);
            rulesDialog.refreshText();
            rulesDialog.setSize(682, 444);
            // Centered: on a 1280 by 720 stage the position comes to (299, 138).
            rulesDialog.setPosition((stage.getWidth() - rulesDialog.getWidth())/2, (stage.getHeight() - rulesDialog.getHeight())/2);
        }
    }
}
