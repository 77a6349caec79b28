/*
 * Decodes a table config from the payload and stores it in the shared GameState, creating a
 * GameState when none is registered yet. After registering the state, it logs the config. It
 * returns one CommonServerEvent labelled "Freecoin event" rather than the config.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.TableConfig;
import game.client.app.server.events.CommonServerEvent;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores the config data for the Freecoin event in the game state.
 */
public class FreecoinConfigHandler implements CommandHandler {
	private Logger log = LoggerFactory.getLogger(FreecoinConfigHandler.class);
	private final PacketParser parser;
	private final ServiceRegistry store;
	
	public FreecoinConfigHandler(ServiceRegistry store,PacketParser parser) {
		this.parser = parser;
		this.store = store;
	}

	public List<Message> handle(short code, byte[] data) {
		TableConfig config = parser.parseRoomState(data);
		// With no GameState registered yet, a new one is created so the table config is still
		// kept.
		GameState state = store.find(GameState.class);
		if (state == null) {
			state = new GameState();
		}
		if (state != null) {
			state.setTable(config);
			// Registering is needed for a newly created state; for an existing one it stores the
			// same object again.
			store.register(GameState.class, state);
		}
		log.info("In: FREECOIN_CONFIG >>> {}", config);
		return Arrays.asList((Message)new CommonServerEvent("Freecoin event"));
	}
}
