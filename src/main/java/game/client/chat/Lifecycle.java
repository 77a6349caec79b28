package game.client.chat;

/**
 * Common start and stop methods.
 *
 */
public interface Lifecycle {
    /**
     * Starts the lifecycle.
     */
    void start();

    /**
     * Stops the lifecycle.
     */
    void stop();
}
