/*
 * Wraps another tile actor factory and turns its tile actors into card views or rotated card
 * actors drawn with one of the supplied back frames. Each create variant first asks the delegate
 * for an actor. If that actor is a TileActor, its base region is reused for the new actor;
 * otherwise the delegate's actor is returned unchanged. The variants index back frames 0 and 1, so
 * the back frame list needs at least two entries.
 */
package game.client.ui.action;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.cards.Card;
import game.client.actors.ModelActor;
import game.client.actors.TileActor;
import game.client.actors.TileActorFactory;

import java.util.List;

public class CardActorFactory implements TileActorFactory {
	private final TileActorFactory delegate;
	private final List<TextureRegion> faceFrames;
	private final List<TextureRegion> backFrames;
	/**
	 * Shared across calls to createAlternating and cycles through back frame indexes 0 and 1. The
	 * first call uses 0 and the second uses 1; the third finds 2, resets to 0 and uses it.
	 */
	int rotation = 0;
	public CardActorFactory(TileActorFactory delegate, List<TextureRegion> fFrames, List<TextureRegion> bFrames) {
		this.delegate = delegate;
		this.faceFrames = fFrames;
		this.backFrames = bFrames;
	}

	@Override
	public Actor createBlankActor() {
		return delegate.createBlankActor();
	}

	@Override
	public ModelActor createActor(Card card) {
		return delegate.createActor(card);
	}

	public ModelActor createAlternating(Card card) {
		ModelActor actor = createActor(card);
		if (actor instanceof TileActor) {
			TileActor tile = (TileActor) actor;
			TextureRegion base = tile.getBaseRegion();
			if (rotation == 2) {
				rotation = 0;
			}
			actor = new CardView(card, faceFrames, backFrames.get(rotation++), base, false);
		}
		return actor;
	}
	
	/**
	 * Uses back frame 0 and passes true as the final CardView argument, where createAlternating
	 * passes false.
	 */
	public ModelActor createFirstBack(Card card) {
		ModelActor actor = createActor(card);
		if (actor instanceof TileActor) {
			TileActor tile = (TileActor) actor;
			TextureRegion base = tile.getBaseRegion();
			actor = new CardView(card, faceFrames, backFrames.get(0), base, true);
		}
		return actor;
	}
	public ModelActor createSecondBack(Card card) {
		ModelActor actor = createActor(card);
		if (actor instanceof TileActor) {
			TileActor tile = (TileActor) actor;
			TextureRegion base = tile.getBaseRegion();
			actor = new CardView(card, faceFrames, backFrames.get(1), base, true);
		}
		return actor;
	}
	
	public ModelActor createFirstFlipped(Card card) {
		ModelActor actor = createActor(card);
		if (actor instanceof TileActor) {
			TileActor tile = (TileActor) actor;
			TextureRegion base = tile.getBaseRegion();
			actor = new RotatedCardActor(card, backFrames.get(0), base);
		}
		return actor;
	}
	
	public ModelActor createSecondFlipped(Card card) {
		ModelActor actor = createActor(card);
		if (actor instanceof TileActor) {
			TileActor tile = (TileActor) actor;
			TextureRegion base = tile.getBaseRegion();
			actor = new RotatedCardActor(card, backFrames.get(1), base);
		}
		return actor;
	}
}
