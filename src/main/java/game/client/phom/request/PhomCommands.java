/*
 * Contract for the actions a Phom client can send. It covers table control (start, ready, unready,
 * continue) and card actions, each of which takes its cards plus an actionTick byte array.
 */
package game.client.phom.request;

import game.client.cards.Card;

import java.util.Collection;

public interface PhomCommands {
	
	public void startGame();
	
	public void throwCard(Card card, byte[] actionTick);

	public void revealPhom(Collection<Card> cards, byte[] actionTick);

	public void pickCard(byte[] actionTick);

	public void takeCard(Card latestCard, byte[] actionTick);

	public void sendCards(Collection<Card> cards, byte[] actionTick);

	public void sendReady();

	public void sendUnready();

	public void sendContinue();

}
