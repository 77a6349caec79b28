/*
 * Turns a login reply from the server into the client's stored player state. handle asks the
 * parser for an AuthResponseEvent and builds a Profile and a PlayerState from its fields. It then
 * adjusts flags from the optional values and registers the PlayerState in the shared
 * ServiceRegistry under PlayerState.class. The parsed reply itself is returned as the only
 * message.
 */
package game.client.auth;

import game.client.service.ServiceLocator;
import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;
import game.client.net.protocol.PacketParser;

import java.util.Arrays;
import java.util.List;

/**
 * Payload:player state
 */
public class AuthHandler implements CommandHandler {
	private final PacketParser parser;
	private final ServiceRegistry cache;
	
	public AuthHandler(ServiceLocator serviceLocator, PacketParser parser,ServiceRegistry cache) {
		this.parser = parser;
		this.cache = cache;
	}

	public List<Message> handle(short code, byte[] data) {
		AuthResponseEvent parseSession = parser.parseSession(data);
		
		// Avatar starts empty, so it stays empty if reading the payload's avatar throws.
		String avatar = "";
		
		// A positive fbId selects a square 256-pixel picture address built from that id; zero or a
		// negative value falls back to the avatar sent in the payload.
		if (parseSession.getFbId()>0) {
			avatar = "https://graph.facebook.com/" + parseSession.getFbId() + "/picture?type=square&width=256&height=256";
		} else {
			try { 
				avatar = parseSession.getAvatar(); 
			} catch(Exception ignored) {}
		}
		
		Profile profile = new Profile(parseSession.getUserId(),parseSession.getUsername(),parseSession.getFullname(),parseSession.getMobile());
		PlayerState playerState = new PlayerState(profile,avatar,parseSession.getGold(),parseSession.getCoin(),parseSession.getSessionId(),null);
		
		// Session setup runs only when a detail value exists; the channel prefers the detail key
		// and uses the detail itself when the key is null.
		if (playerState.getDetail() != null) {
			Session session = new Session(playerState.getDetail());
			if (playerState.getDetailKey() != null) {
				session.setChannel(playerState.getDetailKey());
			}else{
				session.setChannel(playerState.getDetail());
			}
			session.setUsername(playerState.getTitle());
			session.setToken(new EventEntry(playerState.getStartTime(), playerState.getEndTime(), 0L ));
			playerState.setSession(session);
		}
		
		if (parseSession.getFbId()>0) {
			playerState.setActive(false);
		}
		
		// The boxed optional fields (jar, locked, enabled) are copied only when present, so absent
		// ones leave the PlayerState values unchanged.
		if (parseSession.getJar()!=null) {
			playerState.setCount(parseSession.getJar());
		}
		
		// When fbId is not positive the username is inspected, so it must be non-null then; for
		// example, fbId 0 and a username containing the marker text marks the player unverified.
		if (parseSession.getFbId()>0 || parseSession.getUsername().contains("khach")) {
			playerState.setVerified(false);
		}
		
		if (parseSession.getLocked() != null) {
			playerState.setGiftCodeDisabled(parseSession.getLocked());
		}
		
		if (parseSession.getEnabled() != null) {
			playerState.setTransferEnabled(parseSession.getEnabled());
		}
		
		// Registering replaces any earlier PlayerState, so later readers see the values from this
		// login.
		cache.register(PlayerState.class, playerState);
		return Arrays.asList((Message) parseSession);
	}
	
}
