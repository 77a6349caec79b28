/*
 * Same as DigitActorFactory, but it gives DigitActor a symbol region list, so each decimal digit
 * of the value picks the symbol at that index.
 */
package game.client.digits;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class SymbolActorFactory implements ValueActorFactory {
	private List<TextureRegion> symbolRegions;
	public SymbolActorFactory(List<TextureRegion> symbolRegions) {
		this.symbolRegions = symbolRegions;
	}
	
	@Override
	public ValueActor create(Long value) {
		return new DigitActor(value, symbolRegions);
	}
}
