/*
 * Builds a small notification icon with a count bubble: a clickable 24x26 image, a 22x22 number
 * icon over its top-right corner, and a white label on top. setCount shows the bubble with the
 * number for positive counts and hides it for zero or negative ones.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.loading.WidgetFactory;

public class NarrowBadge extends Group {
	private Image icon;
	private Label countLabel;

	public NarrowBadge (AssetLibrary resources) {
		Image button = WidgetFactory.createClickableImage(resources.thongBaoIcon);
		button.setSize(24, 26);

		icon = new Image(TableAssets.getInstance().numberIcon);
		icon.setSize(22, 22);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = resources.font15;
		countLabel = new Label("", labelStyle);

		addActor(button);
		// The position is offset from the image size, so the bubble sits at (4, 18) on the 24x26
		// image.
		icon.setPosition(button.getWidth() - 20, button.getHeight() - 8);
		addActor(icon);
		countLabel.setPosition(icon.getX() + 6, icon.getY() + 2);
		addActor(countLabel);
		// The bubble starts hidden and the label starts empty, so nothing shows until setCount
		// receives a positive count.
		icon.setVisible(false);
	}

	public void setCount (int count) {
		if (count > 0) {
			countLabel.setText(count + "");
			// Raises the label to 13.5 above the bubble's bottom edge, replacing the +2 offset set
			// in the constructor.
			countLabel.setPosition(icon.getX() + 6, icon.getY() + 13.5f);
			icon.setVisible(true);
		}
		else {
			countLabel.setText("");
			icon.setVisible(false);
		}
	}
}
