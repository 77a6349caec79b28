package game.client.phom.event.registry;

import game.client.registry.Handler2;
import game.client.net.protocol.PacketParser;

/**
 * Holds the parser but defines no members of its own beyond the constructor.
 */
public class PhomEventHandler implements Handler2 {
	private final PacketParser gameModel;

	public PhomEventHandler(PacketParser gameModel) {
		this.gameModel = gameModel;
	}
}
