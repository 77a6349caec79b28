/*
 * Implemented by actors that can consume a back key press; returning true means the press was
 * handled.
 */
package game.client.screen.state;

public interface BackKeyHandler {
    boolean handleBack();
}
