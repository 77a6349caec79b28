/*
 * Builds the sound settings dialog once with the alternate popup style. On every show it places
 * the dialog at a fixed 398 by 265 size, centred on the locator's Stage.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

public class SettingsDialogController {
   private final ServiceLocator context;
   private final AssetLibrary config;
   private final ScreenSize screenSize;
   private SoundSettingsDialog dialog;

   public SettingsDialogController(ServiceLocator context) {
      this.context = context;
      config = context.get(AssetLibrary.class);
      screenSize = context.get(ScreenSize.class);
   }

   public void show() {
      if (dialog == null) {
         DialogStyle style = config.getPopupStyleAlt();
         dialog = new SoundSettingsDialog(style, config);
         // Adds an empty cell of at least 300 width on a new row below the content.
         dialog.row();
         dialog.add().minWidth(300);
      }
      Stage stage = context.get(Stage.class);
      dialog.layout();
      // This preferred size is overwritten straight after by the fixed 398 by 265, so only the
      // fixed size is ever displayed.
      dialog.setWidth(dialog.getPrefWidth());
      dialog.setHeight(dialog.getPrefHeight());
      dialog.setWidth(398);
      dialog.setHeight(265);
      dialog.setPosition(
         (stage.getWidth() - dialog.getWidth()) / 2,
         (stage.getHeight() - dialog.getHeight()) / 2
      );
      dialog.show(stage, null);
   }

}
