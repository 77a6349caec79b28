/*
 * Keeps one PlayerListPanel in step with the table state registry: createPanel builds the panel
 * once and queues its first fill, and onChanged queues later refreshes. Panel updates go through
 * Gdx.app.postRunnable, so they run on the render thread rather than on the thread that reports
 * the change. Until createPanel has been called, panel is null and both listener callbacks do
 * nothing.
 */
package game.client.home.screen;

import com.badlogic.gdx.Gdx;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.LoadingSpinner;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableStateRegistry;

public class LobbyPresenter implements ServiceListener<TableStateRegistry> {

    static String[] tips = new String[]{
            "Chơi xả láng",
            "Vui là chính",
            "Nhiều tiền thì zô",
            "Chiến thôi.",
            "Dân chơi phố núi",
            "Tuyển cao thủ",
            "Gà đây xơi đi",
            "Đệ nhất game bài",
            "Vô đối"};

    private final ServiceLocator services;
    private final GameActions profile;
    private final AssetLibrary skin;
    /**
     * Package-visible so PanelUpdateTask can reach it; null until createPanel runs.
     */
    PlayerListPanel panel;

    public LobbyPresenter(ServiceLocator locator) {
        services = locator;
        profile = locator.get(GameActions.class);
        skin = locator.get(AssetLibrary.class);
    }


    @Override
    public void onChanged(TableStateRegistry tables) {
        if (panel != null) {

            // The spinner is hidden as soon as new table data arrives, before the queued panel
            // update runs.
            GlobalServices.getServices().find(LoadingSpinner.class).hide();
            TableHandle event = services.get(ServiceRegistry.class).find(TableHandle.class);
            Gdx.app.postRunnable(new PanelUpdateTask(this, event, tables));
        }
    }

    @Override
    public void onReset() {
        if (panel != null) {
            panel.clear();
        }
    }

    public PlayerListPanel createPanel(float width, float height) {
        // Later calls return the same panel and ignore the width and height passed in.
        if (panel == null) {
            PlayerListPanel playerListPanel = new PlayerListPanel(width, height, skin, profile);
            // Width is fixed at 430 whatever width was given; height leaves room for the bgBottom
            // region plus a 20-pixel margin, e.g. height 720 with a 100-pixel region gives 600.
            playerListPanel.setSize(430, height - skin.bgBottom.getRegionHeight() - 20);
            playerListPanel.layout();
            panel = playerListPanel;
            ServiceRegistry registry = services.get(ServiceRegistry.class);
            TableHandle handle = registry.find(TableHandle.class);
            TableStateRegistry tables = registry.find(TableStateRegistry.class);
            // Queues a PlayerUpdateRunnable with the current handle and registry so the new panel
            // is filled without waiting for the next change.
            Gdx.app.postRunnable(new PlayerUpdateRunnable(this, handle, tables));
        }
        return panel;
    }
}
