package game.client.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import game.client.cards.Card;

/**
 * Base actor for a card model.
 */
public abstract class ModelActor extends Actor {
	/** associated value **/
	private int value;
    /**
     * Construct a new tile actor.
     * @param model model of the tile
     *
     */
    public ModelActor(Card model ) {
        // The model is fixed at construction; only the value can change afterwards.
        this.model = model;
    }

	/** model for the tile */
	protected final Card model;

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onValueSet(int value) {
		// do nothing
	}
	public void setValue(int value) {
		this.value =value;
		onValueSet(value);
	}
	public int getValue() {
		return value;
	}

    /**
     * Get the model of this tile
     * @return the tile model
     */
    public Card getModel() {
        return model;
    }
}
