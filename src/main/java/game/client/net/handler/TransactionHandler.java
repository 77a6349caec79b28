package game.client.net.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.Handler2;

/**
 * Handler for transaction commands; it only keeps the parser.
 */
public class TransactionHandler implements Handler2 {

	PacketParser service;

	public TransactionHandler(PacketParser service){
		this.service = service;
	}
}
