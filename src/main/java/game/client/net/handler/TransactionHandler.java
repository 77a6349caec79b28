/*
 * Passes a transaction command's payload, together with its code, to the parser's gift parsing and
 * returns whatever message list that produces.
 */
package game.client.net.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

import java.util.List;

public class TransactionHandler implements CommandHandler {

	PacketParser service;

	public TransactionHandler(PacketParser service){
		this.service = service;
	}

	@Override
	public List<Message> handle(short code, byte[] data) {
		return service.parseGifts(code, data);
	}
}
