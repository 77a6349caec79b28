/*
 * Group holding one image that shows an outcome's region from the atlas loaded under
 * AssetLibrary.rankLangPath. setResult swaps the drawable, scales it to 90% and sizes the group to
 * match, so callers can position the group by its width.
 */
package game.client.room.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;

import java.util.HashMap;
import java.util.Map;

public class ResultBadge extends Group {
	/**
	 * Maps each of the three outcomes to its region name in the atlas.
	 */
	private static final Map<Outcome, String> resultNames = new HashMap<Outcome, String>(3);
	static {
		resultNames.put(Outcome.HOA, "hoa");
		resultNames.put(Outcome.THANG, "thang");
		resultNames.put(Outcome.THUA, "thua");
	}

	private final AssetManager assets;
	private final Image image;

	public ResultBadge(AssetManager assets) {
		this.assets = assets;
		image = new Image();
		addActor(image);
	}

	public void setResult(Outcome result) {
		// The atlas must already be loaded in the AssetManager when this runs.
		TextureRegion region = assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion(resultNames.get(result));
		image.setDrawable(new TextureRegionDrawable(region));
		// Scales the region to 90%: a 100×40 region becomes 90×36.
		image.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
		setSize(image.getWidth(), image.getHeight());	
	}
}
