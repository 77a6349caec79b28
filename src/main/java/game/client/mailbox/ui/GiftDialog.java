/*
 * Builds a titled avatar dialog whose only content is a TaskPanel that expands to fill the padded
 * area.
 */
package game.client.mailbox.ui;

import game.client.hud.AvatarDialog;
import game.client.a.services.lobby.GameState;

class GiftDialog extends AvatarDialog {
   final InfoController parent;
   private final GiftDialogStyle style;
   private TaskPanel giftList;

   public GiftDialog(InfoController parent, float width, float height, GiftDialogStyle style) {
      super("QU\u00c0 T\u1eb6NG", style);
      this.parent = parent;
      this.style = style;
      // Each padding is the background drawable's edge size plus an offset: 82 extra at the top,
      // 20 extra on each side and none at the bottom.
      padBottom(style.background.getBottomHeight() - 0f);
      padTop(style.background.getTopHeight() + 82);
      padRight(style.background.getRightWidth() + 20);
      padLeft(style.background.getLeftWidth() + 20);

      // The list takes the parent's assets and the GameState found in the parent's registry.
      giftList = new TaskPanel(parent.assets, parent.registry.find(GameState.class));
      getContentTable().add(giftList).expand().fill().padTop(5);
   }
}
