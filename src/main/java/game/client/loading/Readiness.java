package game.client.loading;

/**
 * Interface for objects that can report readiness status.
 */
public interface Readiness {

    /**
     * Checks whether the object is ready.
     *
     * @return true if ready, false otherwise
     */
    boolean isReady();
}
