/*
 * Creates a ForgotPasswordDialog with a login-background style on the first show, passing it the
 * PasswordSubmitListener given at construction. Every show then lays the dialog out, fixes it at
 * 398 by 442 and centres it on the Stage from the locator.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.service.ServiceLocator;

public class PasswordPanelController {
   private final ServiceLocator context;
   private final AssetLibrary config;
   private PasswordSubmitListener listener;
   private ForgotPasswordDialog dialog;

   public PasswordPanelController(ServiceLocator context, PasswordSubmitListener listener) {
      this.context = context;
      this.listener = listener;
      config = context.get(AssetLibrary.class);
   }

   public void show() {
      if (dialog == null) {
         DialogStyle style = new DialogStyle();
         style.titleFont = config.titleFont;
         style.background = config.getLoginBackground();
         style.overlay = config.getPopupBgPatch();
         style.titlePadding = new Padding(0, 5, 0, 2);
         style.avatarTexture = config.getCloseIconDrawable();
         style.avatarPadding = new Padding(0, 0, 0, 0);
         dialog = new ForgotPasswordDialog(style, config, listener);
         dialog.row();
         // Adds an empty cell of at least 400 width on a new row below the form.
         dialog.add().minWidth(400);
      }
      Stage stage = context.get(Stage.class);
      dialog.layout();
      dialog.setWidth(398);
      dialog.setHeight(442);
      // Centring uses the fixed size. On an 800 by 480 stage the dialog sits at (201, 19).
      dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
      dialog.show(stage, null);
   }

}
