/*
 * Sends Phom player actions to the server as SmartFox extension requests, each tagged with a
 * ClientCommand code and addressed to the current table's room. Card actions encode their cards
 * into one string with the shared string codec and put it under the key "c". Actions without cards
 * send an empty parameter object. Each send looks up SmartFox at call time, from either the
 * injected locator or GlobalServices, and calls buildRoom() again, so the target room follows
 * whatever RoomInfo is registered at that moment.
 */
package game.client.phom.request;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.GlobalServices;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.network.ByteConsumer;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;

import java.util.Arrays;
import java.util.Collection;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class PhomCommandSender extends AbstractGameSender
	implements PhomCommands {
	
	/**
	 * Static parameter object shared by startGame and pickCard, which send no arguments; anything
	 * put into it would go out with both requests.
	 */
	public final static ISFSObject emptyParams = new SFSObject();
	private final ServiceLocator injector;
	/**
	 * Encodes a collection of cards into the string sent under "c"; single cards are first wrapped
	 * in a one-element list.
	 */
	private final Codec<String> cardEncoder;
	private final ServiceRegistry playerState;
	private final PacketParser gameModel;


	public PhomCommandSender(ServiceLocator injector) {
		// The superclass receives the ByteConsumer from the locator, so the locator must supply
		// one at construction time.
		super(injector.get(ByteConsumer.class));
		this.injector = injector;
		
		cardEncoder = CardCodecs.getStringCodec();
		playerState = injector.get(ServiceRegistry.class);
		gameModel = injector.get(PacketParser.class);
	}
	
	// Room of the current table, or null when no room info is registered.
	private Room buildRoom() {
		// Looks up ServiceRegistry up to three times. A missing registry or missing RoomInfo
		// yields null; otherwise a new SFSRoom is built from the RoomInfo's id with an empty name.
		// A null room is passed as is into the ExtensionRequest.
		return injector.get(ServiceRegistry.class) == null ? null
				: injector.get(ServiceRegistry.class).find(RoomInfo.class) == null ? null : new SFSRoom(injector
						.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "");
	}


	@Override
	public void startGame() {
		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.R_START_GAME_CMD.getCode(), emptyParams, buildRoom()));
	}	

	@Override
	public void pickCard(byte[] actionTick) {
		System.err.println("Pick card");
		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.PHOM_PICK_CARD_CMD.getCode(), emptyParams, buildRoom()));

	}

	@Override
	public void throwCard(Card card, byte[] actionTick) {
		System.err.println("throw card");
		// Arrays.asList wraps the one card so the collection codec can encode it, which gives the
		// same format revealPhom uses for several cards.
		final String encoded = cardEncoder.encode(Arrays.asList(card));

		final ISFSObject params = new SFSObject();
		params.putUtfString("c", encoded);

		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.PHOM_THROW_CARD_CMD.getCode(), params, buildRoom()));
	}

	@Override
	public void takeCard(Card card, byte[] actionTick) {
		// Same encoding and "c" key as throwCard; only the command code differs.
		final String encoded = cardEncoder.encode(Arrays.asList(card));
		
		
		final ISFSObject params = new SFSObject();
		params.putUtfString("c", encoded);

		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.PHOM_TAKE_CARD_CMD.getCode(), params, buildRoom()));
	}

	@Override
	public void revealPhom(Collection<Card> cards, byte[] actionTick) {
		final ISFSObject params = new SFSObject();
		// A null collection sends the request with no "c" key at all, while an empty collection is
		// still encoded and sent.
		if (cards != null) {
			params.putUtfString("c", cardEncoder.encode(cards));
		}
		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.PHOM_REVEAL_PHOM_CMD.getCode(), params, buildRoom()));
	}

	@Override
	public void sendCards(Collection<Card> cards, byte[] actionTick) {
		final ISFSObject params = new SFSObject();
		// As in revealPhom, a null collection leaves out the "c" key.
		if (cards != null) {
			params.putUtfString("c", cardEncoder.encode(cards));
		}
		injector.get(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.PHOM_SEND_CARDS_CMD.getCode(), params, buildRoom()));
	}

	@Override
	public void sendReady() {
		// These three send a fresh empty object each time and use GlobalServices instead of the
		// injected locator, so both must supply SmartFox.
		final SFSObject params = new SFSObject();
		GlobalServices
				.getServices()
				.find(SmartFox.class)
				.send(new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(), params, buildRoom()));
	}

	@Override
	public void sendUnready() {
		final SFSObject params = new SFSObject();
		GlobalServices
		.getServices()
		.find(SmartFox.class)
		.send(new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(), params, buildRoom()));

	}

	@Override
	public void sendContinue() {
		final SFSObject params = new SFSObject();
		GlobalServices
		.getServices()
		.find(SmartFox.class)
		.send(new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(), params, buildRoom()));

	}
}
