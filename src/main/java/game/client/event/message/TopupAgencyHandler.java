/*
 * Decodes a lobby list from the payload and stores it in the shared GameState, creating a
 * GameState when none is registered. It logs the list and returns one CommonServerEvent labelled
 * "Agencies List". Its constructor takes the parser before the store, the opposite order from the
 * other config handlers.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.LobbyList;
import game.client.app.server.events.CommonServerEvent;
import game.client.net.protocol.PacketParser;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores the agencies list in the game state.
 */
public class TopupAgencyHandler implements CommandHandler {
	private Logger log = LoggerFactory.getLogger(TopupAgencyHandler.class);
	private final PacketParser parser;
	private final ServiceRegistry store;
	
	public TopupAgencyHandler(PacketParser parser,ServiceRegistry store) {
		this.parser = parser;
		this.store = store;
	}

	public List<Message> handle(short code, byte[] data) {
		LobbyList lobbies = parser.parseMatch(data);
		// If no GameState is registered yet, a new one is created so the lobby list is still kept.
		GameState state = store.find(GameState.class);
		if (state == null) {
			state = new GameState();
		}
		if (state != null) {
			state.setLobby(lobbies);
			// Registering makes a newly created state visible to other handlers and re-stores an
			// existing one.
			store.register(GameState.class, state);
		}
		log.info("Topup Agency:" + lobbies);
		List<Message> messages = new ArrayList<Message>(1);
		messages.add(new CommonServerEvent("Agencies List"));
		return messages;
	}
}
