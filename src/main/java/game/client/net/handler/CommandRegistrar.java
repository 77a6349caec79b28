/*
 * Builds the client's command dispatch table in one static call: for every server command listed,
 * it passes the command's name and id to the message registry along with a newly built handler.
 * Most handlers receive only the shared packet parser. A few also get the service registry taken
 * from the service locator, and the auth handler also gets the locator itself. Commands that share
 * a handler class, such as the leaderboard and history commands or the long SingleMessageHandler
 * block, still get a separate instance for each registration.
 */
package game.client.net.handler;

import game.client.ServerCommand;
import game.client.auth.AuthHandler;
import game.client.session.decode.EmptyPayloadDecoder;
import game.client.session.decode.PayloadDecoder;
import game.client.event2.NoopHandler;
import game.client.event.message.AnnsHandler;
import game.client.event.message.BonusHandler;
import game.client.event.message.CashoutConfigHandler;
import game.client.event.message.FreecoinConfigHandler;
import game.client.event.message.JarExplodedHandler;
import game.client.event.message.LeaderRecordHandler;
import game.client.event.message.LeaderboardHandler;
import game.client.event.message.OptionsHandler;
import game.client.event.message.PromoHandler;
import game.client.event.message.SettingsHandler;
import game.client.event.message.TopupEventHandler;
import game.client.event.message.UserInfoHandler;
import game.client.net.protocol.PacketParser;
import game.client.service.ServiceLocator;
import game.client.registry.MessageRegistry;
import game.client.a.services.ServiceRegistry;

public class CommandRegistrar {


	/**
	 * The service registry is read from the locator before any handler is built, and several
	 * handlers keep it, so it should be in the locator when this runs. The parser passed in is
	 * shared by every handler that takes one.
	 */
	public static void registerAll(ServiceLocator dataCache, MessageRegistry registry, PacketParser dependency) {

		ServiceRegistry dependency2 = dataCache.get(ServiceRegistry.class);

		registry.register(ServerCommand.AUTH_CMD.toString(), ServerCommand.AUTH_CMD.getId(), new AuthHandler(dataCache, dependency, dependency2));
		// The rooms command is decoded with both the service registry and the parser, unlike the
		// message handlers below, which get only the parser.
		registry.register(ServerCommand.ROOMS_CMD.toString(), ServerCommand.ROOMS_CMD.getId(), new PayloadDecoder(dependency2, dependency));
		// Lobby join and leave get handlers built with no constructor arguments, so neither sees
		// the parser.
		registry.register(ServerCommand.LOBBY_JOIN.toString(), ServerCommand.LOBBY_JOIN.getId(), new NoopHandler());
		registry.register(ServerCommand.LOBBY_LEAVE.toString(), ServerCommand.LOBBY_LEAVE.getId(), new EmptyPayloadDecoder());
		registry.register(ServerCommand.PUSH_ANNOUNCEMENTS.toString(), ServerCommand.PUSH_ANNOUNCEMENTS.getId(), new AnnsHandler(dependency));
		registry.register(ServerCommand.PUSH_USER_STATS.toString(), ServerCommand.PUSH_USER_STATS.getId(), new SettingsHandler(dependency));
		// This handler and the two config handlers at the end look the service registry up from
		// the locator again instead of reusing dependency2.
		registry.register(ServerCommand.PUSH_TOPUP_CONFIG.toString(), ServerCommand.PUSH_TOPUP_CONFIG.getId(), new TopupEventHandler(dataCache.get(ServiceRegistry.class), dependency));
		registry.register(ServerCommand.LR_CFG.toString(), ServerCommand.LR_CFG.getId(), new CashoutConfigHandler(dependency2, dependency));
		registry.register(ServerCommand.ERROR.toString(), ServerCommand.ERROR.getId(), new UserInfoHandler(dependency));
		registry.register(ServerCommand.$_CMD.toString(), ServerCommand.$_CMD.getId(), new OptionsHandler(dependency));
		registry.register(ServerCommand.CO_CARD.toString(), ServerCommand.CO_CARD.getId(), new PromoHandler(dependency));
		registry.register(ServerCommand.ADMIN_MESSAGE.toString(), ServerCommand.ADMIN_MESSAGE.getId(), new JarExplodedHandler(dependency));
		// The three history commands share the LeaderRecordHandler type, but each registration
		// builds its own instance around the same parser.
		registry.register(ServerCommand.Z_TOPUP_HISTORIES.toString(), ServerCommand.Z_TOPUP_HISTORIES.getId(), new LeaderRecordHandler(dependency));
		registry.register(ServerCommand.Z_TOPUP_HISTORY.toString(), ServerCommand.Z_TOPUP_HISTORY.getId(), new LeaderRecordHandler(dependency));
		registry.register(ServerCommand.LR_HISTORIES.toString(), ServerCommand.LR_HISTORIES.getId(), new LeaderRecordHandler(dependency));
		registry.register(ServerCommand.ROOM_JOIN.toString(), ServerCommand.ROOM_JOIN.getId(), new BonusHandler(dependency));
		registry.register(ServerCommand.LEADERBOARD_GAMES.toString(), ServerCommand.LEADERBOARD_GAMES.getId(), new LeaderboardHandler(dependency));
		registry.register(ServerCommand.LEADERBOARD_GOLD.toString(), ServerCommand.LEADERBOARD_GOLD.getId(), new LeaderboardHandler(dependency));
		// From here to ROOM_LEAVE_CANCEL every command uses SingleMessageHandler, which asks the
		// parser for one entry keyed by the command id, so these registrations differ only in that
		// id.
		registry.register(ServerCommand.NEW_OWNER.toString(), ServerCommand.NEW_OWNER.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.USER_READY.toString(), ServerCommand.USER_READY.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.USER_UNREADY.toString(), ServerCommand.USER_UNREADY.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.USER_CONTINUE.toString(), ServerCommand.USER_CONTINUE.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.NEW_PLAYER_WHEN_WAITING.toString(), ServerCommand.NEW_PLAYER_WHEN_WAITING.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.PLAYER_EXIT.toString(), ServerCommand.PLAYER_EXIT.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.START_COUNTDOWN.toString(), ServerCommand.START_COUNTDOWN.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.CANCEL_START.toString(), ServerCommand.CANCEL_START.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.PUBLIC_MESSAGE.toString(), ServerCommand.PUBLIC_MESSAGE.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.MESSAGES.toString(), ServerCommand.MESSAGES.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.MESSAGE_DELETE.toString(), ServerCommand.MESSAGE_DELETE.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.MESSAGE_NEW.toString(), ServerCommand.MESSAGE_NEW.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.MESSAGE_SEEN.toString(), ServerCommand.MESSAGE_SEEN.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.MESSAGE_SEND.toString(), ServerCommand.MESSAGE_SEND.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.Z_IAP_GOOGLE.toString(), ServerCommand.Z_IAP_GOOGLE.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.PUSH_CHAT_MESSAGES.toString(), ServerCommand.PUSH_CHAT_MESSAGES.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.PUSH_DAILY_GIFT.toString(), ServerCommand.PUSH_DAILY_GIFT.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.ROOM_LEAVE_OK.toString(), ServerCommand.ROOM_LEAVE_OK.getId(), new SingleMessageHandler(dependency));
		registry.register(ServerCommand.ROOM_LEAVE_CANCEL.toString(), ServerCommand.ROOM_LEAVE_CANCEL.getId(), new SingleMessageHandler(dependency));
		// LR_CANCEL_CARD reuses the PromoHandler type that CO_CARD also uses.
		registry.register(ServerCommand.LR_CANCEL_CARD.toString(), ServerCommand.LR_CANCEL_CARD.getId(), new PromoHandler(dependency));
		registry.register(ServerCommand.PUSH_FREECOIN_INFO.toString(), ServerCommand.PUSH_FREECOIN_INFO.getId(), new FreecoinConfigHandler(dataCache.get(ServiceRegistry.class), dependency));

		// This handler writes the parsed GameConfig into the service registry, so the config is
		// available there only after this command has been handled.
		registry.register(ServerCommand.GAME_CONFIG.toString(), ServerCommand.GAME_CONFIG.getId(), new GameConfigHandler(dataCache.get(ServiceRegistry.class), dependency));


	}

}
