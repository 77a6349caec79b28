/*
 * Merges a freshly parsed GameState with the registered one and registers the result. If the parse
 * yields null, the stored state is left untouched, yet the "TopupEvent" notice is still returned.
 * If nothing was stored before, the parsed state is registered as it came.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.app.server.events.CommonServerEvent;
import game.client.net.protocol.PacketParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the stored game state with the parsed one, keeping the previous
 * cards, table, lobby, messages and round.
 */
public class TopupEventHandler implements CommandHandler {
	private final ServiceRegistry store;
	private final PacketParser parser;

	public TopupEventHandler(ServiceRegistry store,PacketParser parser) {
		this.store = store;
		this.parser = parser;
	}

	public List<Message> handle(short code, byte[] data) {
		GameState newGameState = parser.parseStats(data);
		GameState gameState = store.find(GameState .class);
		
		// Only the five listed fields carry over; for example, cards stored earlier by
		// CashoutConfigHandler survive, and every other field comes from the new payload.
		if(gameState != null && newGameState !=null){
		    newGameState.setCards(gameState.getCards());
		    newGameState.setTable(gameState.getTable());
		    newGameState.setLobby(gameState.getLobby());
		    newGameState.setMessages(gameState.getMessages());
		    newGameState.setRound(gameState.getRound());
		}
		
		// Registering replaces the old GameState object, so holders of the previous reference no
		// longer see updates.
		if(newGameState!=null)
			store.register(GameState .class, newGameState);
		
		ArrayList<Message> messages = new ArrayList<Message>(1);
		messages.add(new CommonServerEvent("TopupEvent"));
		return messages;
	}
}
