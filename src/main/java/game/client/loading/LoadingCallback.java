/*
 * Marker type: a GameState with no extra members, implemented by LoadingListener for the state
 * entered once loading is ready.
 */
package game.client.loading;

import game.client.screen.state.GameState;

public interface LoadingCallback extends GameState {
}
