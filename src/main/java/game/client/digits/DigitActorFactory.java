/*
 * Creates a DigitActor for each value, and every actor shares the one digit region list given to
 * this factory, indexed by digit.
 */
package game.client.digits;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DigitActorFactory implements ValueActorFactory {
	private List<TextureRegion> digitRegions;
	public DigitActorFactory(List<TextureRegion> digitRegions) {
		this.digitRegions = digitRegions;
	}
	
	@Override
	public ValueActor create(Long value) {
		return new DigitActor(value, digitRegions);
	}
}
