package game.client.digits;

/**
 * Creates actors that display values.
 */
public interface ValueActorFactory {
	/**
	 * Create a ValueActor instance.
	 * @param value value to display
	 * @return actor showing the value
	 */
	ValueActor create(Long value);
}
