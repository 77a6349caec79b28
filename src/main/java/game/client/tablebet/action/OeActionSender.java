/*
 * Turns the odd/even table's player actions into SmartFox extension requests. Most commands send
 * the shared empty parameter object to the room that is resolved from the registry's RoomInfo on
 * each call. placeBet instead packs chip and kind into one byte, laid out the way
 * OeDecoder.decodeKind and decodeChip unpack it. The ready, unready and continue commands take the
 * SmartFox client from GlobalServices rather than from this instance's locator, and they send with
 * no room.
 */
package game.client.tablebet.action;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.GlobalServices;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.network.ByteConsumer;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.net.protocol.PacketParser;
import game.client.app.server.events.RoomInfo;
import game.client.net.sender.AbstractGameSender;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeKind;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class OeActionSender extends AbstractGameSender implements OeActions {
	private static final Logger log = LoggerFactory.getLogger(OeActionSender.class);
	private final Codec<String> registry;
	private final ServiceLocator context;
	private final ServiceRegistry roomModel;
	private final PacketParser service;
	/**
	 * Shared by every parameterless request here, so any key put into it would go out with all of
	 * them.
	 */
	public static final ISFSObject EMPTY_PARAMS;

	static {
		EMPTY_PARAMS = new SFSObject();
	}

	public OeActionSender(final ServiceLocator context) {
		super(context.get(ByteConsumer.class));
		this.context = context;
		this.registry = CardCodecs.getStringCodec();
		this.roomModel = context.get(ServiceRegistry.class);
		this.service = context.get(PacketParser.class);
	}

	/**
	 * Looked up on every call rather than cached, so it reflects whatever RoomInfo the registry
	 * holds at send time. It yields null when the registry or its RoomInfo is absent, and the
	 * request then carries no room.
	 */
	private Room currentRoom() {
		return this.context.get(ServiceRegistry.class) != null
				&& this.context.get(ServiceRegistry.class).find(RoomInfo.class) != null
						? new SFSRoom(this.context.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "")
						: null;
	}

	@Override
	public void startGame() {
		this.context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_START_GAME_CMD.getCode(),
				OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	// chip code in the upper bits, bet kind code in the low 3 bits
	private byte encodeBet(final OeKind kind, final OeChip chip) {
		// Example: X5 (code 2) on EVEN (code 2) gives 2 << 3 | 2 = 18. The largest codes, X20 (4)
		// and THREE_RED (6), give 38, which still fits a positive byte.
		return (byte) (chip.getCode() << 3 | kind.getCode());
	}

	@Override
	public void placeBet(final OeChip chip, final OeKind kind) {
		// The command name is concatenated into the pattern, and chip and kind fill its two
		// placeholders.
		OeActionSender.log.info("Out: " + ClientCommand.OE_BET + "=> {} {}", chip, kind);
		final ISFSObject params = new SFSObject();
		// The packed byte is the request's only parameter.
		params.putByte("", this.encodeBet(kind, chip));
		this.context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.OE_BET.getCode(), params, this.currentRoom()));
	}

	@Override
	public void resetBet() {
		OeActionSender.log.info("Out: " + ClientCommand.OE_BET_RESET + "=> {}");
		this.context.get(SmartFox.class).send(
				new ExtensionRequest(ClientCommand.OE_BET_RESET.getCode(), OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void allIn() {
		this.context.get(SmartFox.class).send(
				new ExtensionRequest(ClientCommand.OE_MASTER_ALLIN.getCode(), OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void requestMaster() {
		this.context.get(SmartFox.class).send(
				new ExtensionRequest(ClientCommand.OE_MASTER_REQUEST.getCode(), OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void cancelMaster() {
		this.context.get(SmartFox.class).send(
				new ExtensionRequest(ClientCommand.OE_MASTER_CANCEL.getCode(), OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void sellEven() {
		this.context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.OE_MASTER_SELL_EVEN.getCode(),
				OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void sellOdd() {
		this.context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.OE_MASTER_SELL_ODD.getCode(),
				OeActionSender.EMPTY_PARAMS, this.currentRoom()));
	}

	@Override
	public void sendReady() {
		final SFSObject params = new SFSObject();
		// Builds a fresh empty object and passes a null room, unlike the room-scoped commands
		// above.
		GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(), params,
				null));
	}

	@Override
	public void sendUnready() {
		final SFSObject params = new SFSObject();
		GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(), params,
				null));
	}

	@Override
	public void sendContinue() {
		final SFSObject params = new SFSObject();
		GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(), params,
				null));
	}
}
