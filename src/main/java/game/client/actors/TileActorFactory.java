package game.client.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import game.client.cards.Card;

/**
 * Creates tile actors.
 */
public interface TileActorFactory {
	/**
	 * Create a TileActor instance.
	 * @param model associated model
	 * @return actor of the tile
	 */
	ModelActor createActor(Card model);

	/**
	 * Create an actor that shows the back side of a tile.
	 * @return associated actor
	 */
	Actor createBlankActor();
}
