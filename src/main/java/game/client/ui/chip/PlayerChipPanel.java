/*
 * Non-interactive row showing a chip icon beside a left-aligned amount label, fixed at 76 by 40.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class PlayerChipPanel extends Table {

  private final Label valueLabel;

  public PlayerChipPanel(BitmapFont font, TextureRegion chipIcon) {
    Label.LabelStyle style = new Label.LabelStyle();
    style.font = font;
    style.fontColor = Color.WHITE;
    // The label starts with the text "2000".
    this.valueLabel = new Label("2000", style);
    this.valueLabel.setAlignment(Align.left);

    // The icon is drawn at 70% of its region size, so a 40 by 40 region takes a 28 by 28 cell.
    add(new Image(chipIcon)).size(chipIcon.getRegionWidth() * 0.7f, chipIcon.getRegionHeight() * 0.7f).left();
    add(this.valueLabel).expand().fill().padLeft(4f).padTop(-1f).left();
    this.setSize(76f, 40f);
    // With touch disabled, input passes to the actors beneath.
    this.setTouchable(Touchable.disabled);
  }
}
