/*
 * Sends the local player's match actions to the game server as SmartFox extension requests. Each
 * action resolves the SmartFox client, picks a ClientCommand code and targets a room built from
 * the current RoomInfo id. Only throwCards carries data: the cards encoded as one string under key
 * "c"; every other request goes out with empty parameters.
 */
package game.client.match.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GlobalServices;
import game.client.ClientCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;
import game.client.network.ByteConsumer;
import game.client.app.server.events.RoomInfo;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;

import java.util.Collection;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class GameCommandSender extends AbstractGameSender implements GameCommands {
	/**
	 * One shared, empty parameter object, reused by each command that sends no arguments.
	 */
	public static final ISFSObject emptyParams = new SFSObject();

	private final ServiceLocator locator;
	private final Codec<String> encoder;
	private final ServiceRegistry config;
	private final PacketParser session;

	/**
	 * The superclass gets the ByteConsumer from the same locator, so the locator must already hold
	 * ByteConsumer, ServiceRegistry and PacketParser when this runs.
	 */
	public GameCommandSender(ServiceLocator locator) {
		super(locator.get(ByteConsumer.class));
		this.locator = locator;
		encoder = CardCodecs.getStringCodec();
		config = locator.get(ServiceRegistry.class);
		session = locator.get(PacketParser.class);
	}

	/**
	 * A new room object is built on every call from the id RoomInfo holds at that moment, so
	 * requests follow room changes without caching; the name is left empty because only the id is
	 * passed.
	 */
	private Room createRoom() {
		return new SFSRoom(locator.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "");
	}

	@Override
	public void startGame() {
		locator.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_START_GAME_CMD.getCode(), emptyParams, createRoom()));
	}

	@Override
	public void giveUp() {
		locator.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.SAM_GIVE_UP_CMD.getCode(), emptyParams, createRoom()));
	}

	@Override
	public void throwCards(Collection<Card> cards) {
		// The codec turns the whole collection into one string, which the server reads back from
		// key "c".
		String codes = encoder.encode(cards);
		ISFSObject params = new SFSObject();
		params.putUtfString("c", codes);
		locator.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.SAM_THROW_CARD_CMD.getCode(), params, createRoom()));
	}

	@Override
	public void announceSam() {
		locator.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.SAM_ANOUNCE_SAM_CMD.getCode(), emptyParams, createRoom()));
	}

	@Override
	public void cancelAnnounceSam() {
		locator.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.SAM_CANCEL_ANOUNCE_SAM_CMD.getCode(), emptyParams, createRoom()));
	}
	@Override
	public void sendReady() {

		SFSObject params = new SFSObject();

		// This resolves SmartFox through GlobalServices rather than the constructor's locator, so
		// that global registry must be set up before the call; it also builds a fresh empty object
		// instead of reusing emptyParams.
		GlobalServices.getServices().get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(), params, createRoom()));
	}
	@Override
	public void sendUnready() {

		SFSObject params = new SFSObject();

		GlobalServices.getServices().get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(), params, createRoom()));
	}
	@Override
	public void sendContinue() {
		SFSObject params = new SFSObject();

		GlobalServices.getServices().get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(), params, createRoom()));
	}
}
