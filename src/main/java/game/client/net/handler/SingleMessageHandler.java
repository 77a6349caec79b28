/*
 * Turns one command payload into a one-element message list by asking the packet parser for a
 * single entry keyed by the command id.
 */
package game.client.net.handler;

import java.util.Arrays;
import java.util.List;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

public class SingleMessageHandler implements CommandHandler {
	PacketParser service;

	public SingleMessageHandler(PacketParser service) {
		this.service=service;
	}

	@Override
	public List<Message> handle(short cmd, byte[] data) {
		return Arrays.asList(service.parseEntry(cmd, data));
	}
}
