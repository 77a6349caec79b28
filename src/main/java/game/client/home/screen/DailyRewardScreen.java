/*
 * Creates the daily reward dialog on the first show and reuses that same instance afterwards,
 * resizing and centering it on every show. update forwards data only once the dialog exists, so
 * data passed before the first show is dropped.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.session.DailyRewards;

public class DailyRewardScreen {
    private final AssetLibrary config;
    private final ScreenSize skin;
    private DailyRewardDialog dialog;
    private final ServiceLocator injector;

    public DailyRewardScreen(ServiceLocator locator){
        this.injector = locator;
        this.config = locator.get(AssetLibrary.class);
        this.skin = locator.get(ScreenSize.class);
    }

    public void show(Stage stage){
        // The style is built from AssetLibrary only once, together with the dialog.
        if(dialog == null){
            DailyRewardStyle style = new DailyRewardStyle();
            style.titleFont = config.titleFont;
            style.background = config.getBgLon();
            style.overlay = config.getPopupBgPatch();
            style.titlePadding = new Padding(0, 5, 0, 2);
            style.avatarTexture = config.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            style.panelBackground = config.getLineThongBaoPatch();
            style.titleBarFont = config.font18;
            style.bodyFont = config.semiboldFont;
            dialog = new DailyRewardDialog(style,config);
        }
        dialog.show(stage, null);
        // Width is fixed at 600 and height is 50 below preferred. On a 1280 by 720 stage the
        // dialog's x is (1280 - 600) / 2 = 340.
        dialog.setWidth(600);
        dialog.setHeight(dialog.getPrefHeight() - 50);
        dialog.setPosition((stage.getWidth() - dialog.getWidth())/2, (stage.getHeight() - dialog.getHeight())/2);
    }

    public void update(DailyRewards daily) {
        if (dialog != null) {
            dialog.refresh(daily);
        }
    }
}
