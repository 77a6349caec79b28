/*
 * Tile actor for a single texture region whose hit always returns null, so scene2d touch lookups
 * skip it and reach actors beneath.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.actors.TileActor;

public class NonHittableRegionActor extends TileActor {

	public NonHittableRegionActor(TextureRegion region) {
		super(null, region);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
