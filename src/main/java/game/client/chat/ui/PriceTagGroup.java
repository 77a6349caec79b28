/*
 * Draws a priced option tile: a 162x150 nine-patch panel, a background image near its top, a white
 * title, a yellow value label and a 16x16 coin icon beside the value. setTitle and setValue change
 * the texts and recompute positions from each label's preferred width. setValue also stores the
 * number that getValue returns, which ExchangeClickListener compares on click. The children ignore
 * touches, so the group receives them.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.common.MoneyFormatter;

public class PriceTagGroup extends Group {
   /**
    * Stays zero until setValue is called.
    */
   private long value;
   private String title;
   private final Image background;
   private Label titleLabel;
   private Label valueLabel;
   private Image panel;
   private Image icon;

   public PriceTagGroup(String title, TextureRegion panelRegion, TextureRegion backgroundRegion, BitmapFont font) {
      this.title = title;
      this.background = new Image(backgroundRegion);
      this.background.setSize(backgroundRegion.getRegionWidth(), backgroundRegion.getRegionHeight());
      this.background.setTouchable(Touchable.disabled);
      LabelStyle titleStyle = new LabelStyle();
      titleStyle.font = font;
      titleStyle.fontColor = Color.WHITE;
      this.titleLabel = new Label("", titleStyle);
      this.titleLabel.setTouchable(Touchable.disabled);
      LabelStyle valueStyle = new LabelStyle();
      valueStyle.font = font;
      valueStyle.fontColor = Color.YELLOW;
      this.valueLabel = new Label("", valueStyle);
      this.valueLabel.setTouchable(Touchable.disabled);
      this.panel = new Image();
      // The 8-pixel borders keep the panel corners fixed while it stretches to 162x150.
      this.panel.setDrawable(new NinePatchDrawable(new NinePatch(panelRegion, 8, 8, 8, 8)));
      this.panel.setSize(162.0F, 150.0F);
      this.addActor(this.panel);
      // The background is centred horizontally with its top 30 below the panel top. For example, a
      // 100x60 region sits at (31, 60).
      this.background.setPosition((this.panel.getWidth() - this.background.getWidth()) / 2.0F, this.panel.getHeight() - this.background.getHeight() - 30.0F);
      this.addActor(this.background);
      this.addActor(this.titleLabel);
      this.addActor(this.valueLabel);
      this.icon = new Image(GlobalServices.getServices().find(AssetLibrary.class).coinTop);
      this.icon.setSize(16.0F, 16.0F);
      this.addActor(this.icon);
      this.setTouchable(Touchable.enabled);
   }

   public void setTitle(String text) {
      this.titleLabel.setText(text);
      // Centred by the title's preferred width and placed 10 below the panel top.
      this.titleLabel.setPosition((this.panel.getWidth() - this.titleLabel.getPrefWidth()) / 2.0F, this.panel.getHeight() - 10.0F);
   }

   public void setValue(long value) {
      this.value = value;
      this.valueLabel.setText("" + GlobalServices.getServices().find(MoneyFormatter.class).formatAmount(value));
      // The value is centred, then moved 10 right; the icon goes 20 left of it at y 10. For
      // example, an 80-wide value sits at x 51 and the icon at x 31.
      this.valueLabel.setPosition((this.panel.getWidth() - this.valueLabel.getPrefWidth()) / 2.0F + 10.0F, 20.0F);
      this.icon.setPosition(this.valueLabel.getX() - 20.0F, 10.0F);
   }

   public long getValue() {
      return this.value;
   }
}
