/*
 * Handles the game-config command: parses the payload into a GameConfig, stores it in the service
 * registry when parsing yields one, and reports the outcome as a single server event.
 */
package game.client.net.handler;

import java.util.ArrayList;
import java.util.List;

import game.client.app.server.events.CommonServerEvent;
import game.client.net.protocol.PacketParser;
import game.client.config.GameConfig;
import game.client.registry.CommandHandler;
import game.client.registry.Message;
import game.client.a.services.ServiceRegistry;

public class GameConfigHandler implements CommandHandler {
	private final PacketParser service;
	private final ServiceRegistry cache;

	public GameConfigHandler(ServiceRegistry cache, PacketParser   service) {
		this.service =  service;
		this.cache = cache;
	}

	@Override
	public List<Message> handle(short cmd, byte[] data) {
		List<Message> events = new ArrayList<>();
		GameConfig gameConfig = service.parseItem(data);
		if (gameConfig != null) {
			cache.register(GameConfig.class, gameConfig);
		}
		// The event is added even when parsing returned null, so its text then ends in "null" and
		// the registry is left untouched.
		events.add(new CommonServerEvent("GAMECONFIG >>>:" + gameConfig));
		return events;
	}
}
