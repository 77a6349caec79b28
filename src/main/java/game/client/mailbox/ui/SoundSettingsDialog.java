/*
 * Lays out a settings dialog with two rows. Each row has a left-aligned label beside a
 * ToggleImageGroup, and both labels share one style built from the semibold font. The rows sit in
 * an inner table pinned to the top, and that inner table fills the content area, inset by 5 on the
 * left and right.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;

public class SoundSettingsDialog extends AvatarDialog {
   private final AssetLibrary resources;

   public SoundSettingsDialog(DialogStyle style, AssetLibrary resources) {
      super("C\u00c0I \u0110\u1eb6T", style);
      this.resources = resources;
      // Top padding adds 86 to the background's top height, each side adds 20, and the bottom uses
      // the edge height unchanged.
      padBottom(style.background.getBottomHeight() - 0f);
      padTop(style.background.getTopHeight() + 86);
      padRight(style.background.getRightWidth() + 20);
      padLeft(style.background.getLeftWidth() + 20);
      LabelStyle labelStyle = new LabelStyle();
      labelStyle.font = resources.semiboldFont;
      Label soundLabel = new Label("\u00c2m thanh   ", labelStyle);
      soundLabel.setAlignment(Align.left);

      // This toggle's group gets the sound listener below, while vibrationImage gets none.
      ToggleImageGroup soundImage = new ToggleImageGroup(resources);

      soundImage.addListener(new SoundToggleListener(this));

      Label vibrationLabel = new Label("Ch\u1ebf \u0111\u1ed9 rung", labelStyle);
      vibrationLabel.setAlignment(Align.left);

      ToggleImageGroup vibrationImage = new ToggleImageGroup(resources);

      Table tableSound = new Table();
      tableSound.top();

      Table table = new Table();
      table.add(soundLabel).expand().left().padLeft(35);
      // The 40 top pad and 100 right pad move the toggle down and away from the right edge of its
      // row.
      table.add(soundImage).expand().padTop(40).padRight(100);
      tableSound.add(table).height(60).expand().fill().top();
      tableSound.row();


      table = new Table();
      table.add(vibrationLabel).expand().left().padLeft(35);
      table.add(vibrationImage).expand().padTop(40).padRight(100);
      // Both rows are 60 high; the -20 top pad pulls the second row 20 up toward the first.
      tableSound.add(table).height(60).expand().fill().top().padTop(-20);


      getContentTable().add(tableSound).expand().fill().padLeft(5).padRight(5);
   }

}
