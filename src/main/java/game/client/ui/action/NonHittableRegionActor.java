package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.ui.chat.RegionActor;

/**
 * Draws a region but never takes input, so touches pass through to whatever lies beneath it.
 */
public class NonHittableRegionActor extends RegionActor {

	public NonHittableRegionActor(TextureRegion region) {
		super(region);
	}

	/**
	 * Returning null makes scene2d hit detection skip this actor whatever the coordinates.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
