package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.lobby.Event;

/**
 * This is the Launcher responsible for launching the Message Dialog
 */
public class MessageDialogLauncher implements ServiceListener<Event> {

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
     * This is a Reference to the Message dialog that will be shown
     */
    private MessageDialog dialog;

    /**
     * Constructs a new MessageDialogLauncher with the given ServiceLocator.
     *
     * @param locator The ServiceLocator for service retrieval.
     */
    public MessageDialogLauncher(ServiceLocator locator) {
        // The Stage is looked up on every show rather than kept here.
        services = locator;
        settings = locator.get(AssetLibrary.class);
        appearance = locator.get(ScreenSize.class);
    }


    /**
     * Shows the Message dialog on the stage, creating it on first use
     */
    public void show() {
        // The dialog is built once and reused, so messages set through onUpdate go to the same
        // instance.
        if (dialog == null) {
            DialogStyle dialogStyle = settings.getPopupStyleAlt();
            dialog = new MessageDialog(dialogStyle, settings);
            dialog.row();
            // The empty row with a 400 minimum width sets a floor on the preferred width used
            // below.
            dialog.add().minWidth(400);
        }

        Stage stage = services.get(Stage.class);
        dialog.layout();
        // The dialog is sized to its preferred size after layout, so longer messages give a larger
        // dialog.
        dialog.setWidth(dialog.getPrefWidth());
        dialog.setHeight(dialog.getPrefHeight());
        // The extra 60 px is halved, which moves the dialog 30 px off the vertical centre.
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight() + 60f) / 2);
        dialog.show(stage, null);

    }

    @Override
    public void onChanged(Event event) {
        // An event that arrives before the first show is dropped; it is not stored for later.
        if (dialog != null) {
            dialog.setMessage(event);
        }
    }

    @Override
    public void onReset() {
        if (dialog != null) {
            // Passing null keeps the current text and position, since setMessage only updates for
            // a non-null event.
            dialog.setMessage(null);
        }

    }
}
