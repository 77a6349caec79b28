/*
 * Registers the transaction commands, pairing each command's name and id with its own
 * TransactionHandler instance around the single packet parser passed in.
 */
package game.client.net.handler;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.MessageRegistry;

public class TransactionRegistrar {


	/**
	 * Unlike the general registrar, this needs no service locator. All seven commands take the
	 * same gift-parsing path and are told apart only by the command code handed to the parser.
	 */
	public static void registerTransactionHandlers(MessageRegistry registry, PacketParser dependency) {

		registry.register(ServerCommand.TX_JOIN.toString(), ServerCommand.TX_JOIN.getId(), new TransactionHandler(dependency));
		registry.register(ServerCommand.TX_BET.toString(), ServerCommand.TX_BET.getId(), new TransactionHandler(dependency));
		registry.register(ServerCommand.TX_FINISH.toString(), ServerCommand.TX_FINISH.getId(), new TransactionHandler(dependency));

		registry.register(ServerCommand.TX_LOGS.toString(), ServerCommand.TX_LOGS.getId(), new TransactionHandler(dependency));
		registry.register(ServerCommand.TX_NEW.toString(), ServerCommand.TX_NEW.getId(), new TransactionHandler(dependency));
		registry.register(ServerCommand.TX_UPDATE.toString(), ServerCommand.TX_UPDATE.getId(), new TransactionHandler(dependency));
		registry.register(ServerCommand.TX_SC.toString(), ServerCommand.TX_SC.getId(), new TransactionHandler(dependency));
	}
}
