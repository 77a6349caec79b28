/*
 * Builds a wider mail icon with a count bubble, laid out like NarrowBadge: a clickable 76x33
 * image, a number icon and a white label. The bubble stays hidden until setCount gets a positive
 * count, and it grows wider for counts of two or more digits.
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

public class WideBadge extends Group{
	private final Image icon;
	private final Label countLabel;
	
	

	public WideBadge (AssetLibrary resources) {
		Image button = WidgetFactory.createClickableImage(resources.thuIcon);
		button.setSize(76, 33);

		icon = new Image(TableAssets.getInstance().numberIcon);
		
		icon.setSize(22, 22);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = resources.font15;
		countLabel = new Label("", labelStyle);

		addActor(button);
		// The position is offset from the image size: (76-80, 33-25) = (-4, 8) places the bubble
		// just past the image's left edge.
		icon.setPosition(button.getWidth() - 80, button.getHeight() - 25);
		addActor(icon);
		countLabel.setPosition(icon.getX() + 6, icon.getY() + 2);
		addActor(countLabel);
		// The bubble starts hidden with an empty label until setCount receives a positive count.
		icon.setVisible(false);
	}
	
	public void setCount (int count) {
		if (count > 0) {
			countLabel.setText(count + "");
			countLabel.setPosition(icon.getX() + 6, icon.getY() + 13.5f);
			icon.setVisible(true);
			// Counts above 9 widen the bubble to 30x22, so 12 gives 30x22 and 7 goes back to
			// 22x22; the label keeps the same left offset in both cases.
			if(count > 9)
				icon.setSize(30, 22);
			else
				icon.setSize(22, 22);
		}
		else {
			countLabel.setText("");
			icon.setVisible(false);
		}
	}
}
