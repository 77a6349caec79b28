/*
 * Declares the match actions a player can take; GameCommandSender turns each one into a server
 * request.
 */
package game.client.match.command;

import game.client.cards.Card;

import java.util.Collection;

public interface GameCommands {
	void startGame();

	void throwCards(Collection<Card> cards);

	void giveUp();

	void announceSam();

	void sendReady();

	void sendUnready();

	void sendContinue();

	void cancelAnnounceSam();
}
