/*
 * Decodes a card bundle from the payload and stores it in the shared GameState, creating a
 * GameState when none is registered yet. After registering the state again, it logs the bundle. It
 * returns one CommonServerEvent labelled "Cashout Config" as a notice, not the data itself.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.app.server.events.CommonServerEvent;
import game.client.net.protocol.PacketParser;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores the cash out config in the game state.
 */
public class CashoutConfigHandler implements CommandHandler {
	private Logger log = LoggerFactory.getLogger(CashoutConfigHandler.class);
	private final PacketParser parser;
	private final ServiceRegistry store;
	
	public CashoutConfigHandler(ServiceRegistry store,PacketParser parser) {
		this.parser = parser;
		this.store = store;
	}

	public List<Message> handle(short code, byte[] data) {
		CardBundle cards = parser.parseUserInfo(data);
		// When no GameState has been registered yet, a fresh one is made so the parsed cards still
		// get stored.
		GameState state = store.find(GameState.class);
		if (state == null) {
			state = new GameState();
		}
		if (state != null) {
			state.setCards(cards);
			// Registering runs for an existing state too, and it is what makes a newly created
			// state visible to other handlers.
			store.register(GameState.class, state);
		}
		log.info("In: CASHOUT_CONFIG >>> {}", cards);
		List<Message> messages = new ArrayList<Message>(1);
		messages.add(new CommonServerEvent("Cashout Config"));
		return messages;
	}
}
