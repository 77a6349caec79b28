/*
 * Seven table commands a client sends: start, raise, call, fold, ready, unready, continue.
 */
package game.client.command;

public interface GameActions {
	public void startGame();

	public void raise(int betAmount);

	public void call();

	public void fold();

	public void sendReady();

	public void sendUnready();

	public void sendContinue();

}
