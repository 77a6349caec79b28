/*
 * Drives the gold deposit dialog. The dialog is built on the first show and reused after that. As
 * a listener, the controller passes each new PlayerState to it. Incoming reward groups are merged
 * into the RewardGroup registered in the ServiceRegistry, and the dialog's history shows that
 * merged group. The dialog reads the package-visible context, config and services fields through
 * its controller reference, so the constructor must set them before any dialog is built.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.RewardGroup;
import game.client.session.PlayerState;

public class DepositController implements ServiceListener<PlayerState> {
   final ServiceLocator context;
   final AssetLibrary config;
   private final ScreenSize screenSize;
   private PlayerState playerState;
   private GoldDepositDialog dialog;
   ServiceRegistry services;
   private GameState gameState;

   /**
    * Every dependency is resolved once, here. GameState is looked up in the registry only at
    * construction, so a GameState registered later is not seen by this object.
    */
   public DepositController(ServiceLocator context) {
      this.context = context;
      config = context.get(AssetLibrary.class);
      screenSize = context.get(ScreenSize.class);
      services = context.get(ServiceRegistry.class);
      gameState = services.find(GameState.class);
   }

   @Override
   public void onChanged(PlayerState playerState) {
      // The state is kept even while no dialog exists, but show does not read this field; it takes
      // PlayerState from the registry instead.
      this.playerState = playerState;
      if (dialog != null) {
         dialog.setItem(playerState);
      }
   }

   @Override
   public void onReset() {
      if (dialog != null) {

      }
   }

   /**
    * A null group clears the dialog's history and leaves the registry as it is. Otherwise the
    * incoming rewards are appended to the registered group's list, and that same group is
    * registered again. For example, 3 registered rewards plus 2 incoming ones leave 5 in the
    * registered group. If nothing is registered yet, the incoming group becomes the registered
    * one.
    */
   public void applyInventory(RewardGroup rewardGroup) {
      if (rewardGroup == null) {
         if (dialog != null) {
            dialog.setItems((RewardGroup) null);
         }
      } else {
         // merge into the already registered group, if any
         RewardGroup existing = services.find(RewardGroup.class);
         if (existing != null) {
            existing.getRewards().addAll(rewardGroup.getRewards());
         } else {
            existing = rewardGroup;
         }
         services.register(RewardGroup.class, existing);
         if (dialog != null) {
            dialog.setItems(existing);
         }
      }
   }

   /**
    * The style and dialog are created only on the first call. Each call then shows the dialog,
    * refreshes the top-up tabs, pushes the registry's PlayerState and stretches the dialog over
    * the whole stage from the origin.
    */
   public void show(Stage stage) {
      if (dialog == null) {
         GoldDepositDialogStyle style = new GoldDepositDialogStyle();
         style.titleFont = config.titleFont;
         style.background = config.getPopupBase();
         style.overlay = config.getPopupBgPatch();
         style.titlePadding = new Padding(0, 5, 0, 2);
         style.avatarTexture = config.getCloseIconDrawable();
         style.avatarPadding = new Padding(0, 5, 0, 0);
         style.icon = config.getLineThongBaoPatch();
         style.headerFont = config.font18;
         style.bodyFont = config.font18;

         // The dialog's constructor reads any RewardGroup already in the registry, so rewards
         // applied before the first show still appear.
         dialog = new GoldDepositDialog(this, stage.getWidth(), stage.getHeight(), style);
      }
      dialog.show(stage, null);
      dialog.reloadItems();
      dialog.setItem(services.find(PlayerState.class));
      dialog.setSize(stage.getWidth(), stage.getHeight());
      dialog.setPosition(0, 0);
   }

   /**
    * Closing goes through handleBack, so the dialog's override clears the lobby screen's paused
    * flag. If no dialog was ever built, nothing happens.
    */
   public void hideDialog() {
      if (dialog != null) {
         dialog.handleBack();
      }
   }
}
