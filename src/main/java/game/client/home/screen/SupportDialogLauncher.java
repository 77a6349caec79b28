package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

/**
 * This class is responsible for launching support dialog
 */
public class SupportDialogLauncher {

    /**
     * This is the Service Registry available in this Class
     */
    private final ServiceLocator services;

    /**
     * This is the Asset Library available in this Class
     */
    private final AssetLibrary settings;


    /**
     * This is the Screen Size service
     */
    private final ScreenSize appearance;

    /**
     * This is a Reference to the support dialog that will be shown
     */
    private SupportDialog dialog;

    /**
     * Constructs a new SupportDialogLauncher with the given ServiceLocator.
     *
     * @param locator The ServiceLocator for service retrieval.
     */
    public SupportDialogLauncher(ServiceLocator locator) {
        // The Stage is looked up on every show rather than kept here.
        services = locator;
        settings = locator.get(AssetLibrary.class);
        appearance = locator.get(ScreenSize.class);
    }


    /**
     * Shows the support dialog centered on the stage, creating it on first use
     */
    public void show() {
        // The dialog is built on first use and reused afterwards, so its contents reflect the
        // session as it was at that moment.
        if (dialog == null) {
            DialogStyle dialogStyle = settings.getPopupStyleAlt();
            dialog = new SupportDialog(dialogStyle, settings);
            dialog.row();
            // The empty row with a 450 minimum width keeps the dialog from laying out narrower
            // than that.
            dialog.add().minWidth(450);
        }

        Stage stage = services.get(Stage.class);
        dialog.layout();
        // The fixed 398 by 305 size is applied after layout and overrides the preferred size, so
        // it is set again on every show.
        dialog.setWidth(398f);
        dialog.setHeight(305);
        // Centres the dialog from its final size, which is why positioning comes after setWidth
        // and setHeight.
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
        dialog.show(stage, null);
    }

}
