/*
 * Draws a coin option as a stack of actors: a 98x98 icon, a white title label and a yellow amount
 * label above it, and a hidden spinner image. setAmount fills both texts and centres them against
 * the icon. resetIcon puts the frame region back on the icon. startSpin shows the spinner and
 * loops it between two star frames through the two frame runnables. The child actors ignore
 * touches, so clicks reach the group itself.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.common.MoneyFormatter;

public class CoinIconGroup extends Group {
   private MoneyFormatter service = GlobalServices.getServices().find(MoneyFormatter.class);
   /**
    * Region that resetIcon puts back on the icon. The constructor's iconRegion is what shows
    * first.
    */
   private TextureRegion frame;
   private final Image icon;
   private Label topLabel;
   private Label bottomLabel;
   private Image glow;
   /**
    * Package-visible so CoinFrameOneRunnable and CoinFrameTwoRunnable can swap its drawable.
    */
   Image spinner;

   public CoinIconGroup(TextureRegion frame, TextureRegion iconRegion, BitmapFont amountFont, BitmapFont titleFont) {
      this.frame = frame;
      this.icon = new Image(iconRegion);
      this.icon.setSize(98.0F, 98.0F);
      this.icon.setTouchable(Touchable.disabled);
      LabelStyle titleStyle = new LabelStyle();
      titleStyle.font = titleFont;
      titleStyle.fontColor = Color.WHITE;
      this.topLabel = new Label("", titleStyle);
      this.topLabel.setTouchable(Touchable.disabled);
      LabelStyle amountStyle = new LabelStyle();
      amountStyle.font = amountFont;
      amountStyle.fontColor = Color.YELLOW;
      this.bottomLabel = new Label("", amountStyle);
      this.bottomLabel.setTouchable(Touchable.disabled);
      this.addActor(this.icon);
      this.addActor(this.topLabel);
      this.addActor(this.bottomLabel);
      this.glow = new Image();
      this.spinner = new Image(GlobalServices.getServices().find(AssetLibrary.class).star1);
      this.addActor(this.spinner);
      this.spinner.setVisible(false);
      this.setTouchable(Touchable.enabled);
   }

   public void setAmount(String title, long amount) {
      this.topLabel.setText(title);
      // Centres the title over the icon, moved 3 to the left. For example, a 40-wide title over
      // the 98-wide icon lands at x = (98-40)/2-3 = 26 and y = 98-13 = 85.
      this.topLabel.setPosition((this.icon.getWidth() - this.topLabel.getPrefWidth()) / 2.0F - 3.0F, this.icon.getHeight() - 13.0F);
      this.glow.setPosition(this.topLabel.getX() - 18.0F, 8.0F);
      // The amount goes through MoneyFormatter.format, gets a " V" suffix, and is centred at y 20.
      this.bottomLabel.setText(this.service.format(amount) + " V");
      this.bottomLabel.setPosition((this.icon.getWidth() - this.bottomLabel.getPrefWidth()) / 2.0F, 20.0F);
   }

   public void resetIcon() {
      this.icon.setDrawable(new TextureRegionDrawable(this.frame));
   }

   public void startSpin() {
      // alternates the two star frames every 0.3 seconds
      this.spinner.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3F, Actions.run(new CoinFrameOneRunnable(this))), Actions.delay(0.3F, Actions.run(new CoinFrameTwoRunnable(this))))));
      this.spinner.setVisible(true);
   }
}
