/*
 * Shows a 148x156 card made of a background image, a centred icon and two white labels whose
 * numbers are formatted by MoneyFormatter. setTopText writes the formatted amount into bottomLabel
 * near the bottom. setBottomText writes the amount and unit into topLabel near the top. Both
 * centre their text against the background's width.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;

public class InfoGroup extends Group {
   private MoneyFormatter service = GlobalServices.getServices().find(MoneyFormatter.class);
   private String title;
   private final Image background;
   private Label topLabel;
   private Label bottomLabel;

   public InfoGroup(String title, TextureRegion backgroundRegion, TextureRegion iconRegion, BitmapFont font) {
      this.title = title;
      this.background = new Image(backgroundRegion);
      this.background.setTouchable(Touchable.disabled);
      LabelStyle style = new LabelStyle();
      style.font = font;
      style.fontColor = Color.WHITE;
      LabelStyle topStyle = new LabelStyle();
      topStyle.font = font;
      topStyle.fontColor = Color.WHITE;
      this.topLabel = new Label("", topStyle);
      this.topLabel.setTouchable(Touchable.disabled);
      LabelStyle bottomStyle = new LabelStyle();
      bottomStyle.font = font;
      bottomStyle.fontColor = Color.WHITE;
      this.bottomLabel = new Label("", bottomStyle);
      this.bottomLabel.setTouchable(Touchable.disabled);
      Image iconImage = new Image(iconRegion);
      this.addActor(this.background);
      this.addActor(this.topLabel);
      this.addActor(this.bottomLabel);
      this.addActor(iconImage);
      // The group size is set before centring, so the icon is placed within the 148x156 box. For
      // example, a 64x64 icon lands at (42, 46).
      this.setSize(148.0F, 156.0F);
      // The icon keeps its region's own pixel size.
      iconImage.setSize(iconRegion.getRegionWidth(), iconRegion.getRegionHeight());
      iconImage.setPosition((this.getWidth() - iconRegion.getRegionWidth()) / 2.0F, (this.getHeight() - iconRegion.getRegionHeight()) / 2.0F);
      this.setTouchable(Touchable.enabled);
   }

   /**
    * Centres the formatted amount horizontally on the background and places it at y 24.
    */
   public void setTopText(long amount, String unit) {
      this.bottomLabel.setText(this.service.format(amount));
      this.bottomLabel.setPosition((this.background.getWidth() - this.bottomLabel.getPrefWidth()) / 2.0F, 24.0F);
   }

   public void setBottomText(long amount, String unit) {
      this.topLabel.setText(this.service.format(amount) + " " + unit);
      // Placed 20 below the background's top edge. The background keeps the size of its region
      // because nothing here resizes it.
      this.topLabel.setPosition((this.background.getWidth() - this.topLabel.getPrefWidth()) / 2.0F, this.background.getHeight() - 20.0F);
   }
}
