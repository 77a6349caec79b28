/*
 * Builds a vertical column of card-face images at indices 3, 2 and 1, each 29×37 with 25 padding.
 */
package game.client.room.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;

public class IconColumn extends Table {
	public IconColumn(AssetLibrary assets) {
		defaults().pad(25f);
		for (int i = 3; i > 0; i--) {
			add(new Image(TaiXiuTextures.peekInstance().cardFaces.get(i))).size(29f, 37f);
			row();
		}
	}
}
