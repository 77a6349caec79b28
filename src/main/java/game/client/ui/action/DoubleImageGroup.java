/*
 * Group that shows the top region as an image sized 44 by 60, placed 3 units right of the group's
 * origin.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DoubleImageGroup extends Group {
	public DoubleImageGroup(TextureRegion bottom, TextureRegion top) {
		super();
		Image bottomImage = new Image(bottom);
		Image topImage = new Image(top);

		bottomImage.setSize(52, 27);
		topImage.setSize(44, 60);

		bottomImage.setPosition(0, 0);
		topImage.setPosition(3, 0);

		this.addActor(topImage);
	}
}
