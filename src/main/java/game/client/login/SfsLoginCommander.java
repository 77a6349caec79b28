/*
 * Sends login and registration through SmartFox's LoginRequest rather than a raw packet. Each
 * method fills a LoginPayload from PlatformInfo plus a LoginType, encodes it with the
 * PacketParser, encrypts the bytes with a PayloadCipher, and places them in the request's
 * parameter object. The SmartFox user name differs per route: the channel for play-now, the
 * Facebook id as text, the given name for password routes. Every request passes a null password
 * and "1w" as the zone name, so credentials reach the server only inside the encrypted payload.
 */
package game.client.login;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.network.ByteConsumer;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.service.ServiceLocator;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.LoginRequest;

public class SfsLoginCommander extends AbstractGameSender implements LoginCommander {
    private static final Logger log = LoggerFactory.getLogger("SFSLoginEncryptCommander");
    private final ServiceLocator container;
    private final PacketParser settings;
    private final PlatformService sessionProvider;

    /**
     * PacketParser and PlatformService are read once here; PayloadCipher and SmartFox are looked
     * up per call, so they may be registered later but must exist before the first login.
     */
    public SfsLoginCommander(ServiceLocator container) {
        super(container.get(ByteConsumer.class));
        this.container = container;
        settings = container.get(PacketParser.class);
        sessionProvider = container.get(PlatformService.class);
    }

    @Override
    public void loginPlayNow() {
        log.debug("Login account google");
        PlatformInfo info = sessionProvider.getInfo();
        PayloadCipher cipher = container.get(PayloadCipher.class);
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        // Play-now sets loginType, not authMethod, as every method in this class does.
        payload.setLoginType(LoginType.LOGIN_PLAYNOW);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        // The channel value fills both the locale field and, below, the SmartFox user name.
        payload.setLocale(info.getChannel());

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));
        ISFSObject params = new SFSObject();
        // The encrypted bytes are the only entry in the login parameters.
        params.putByteArray("", encryptedPayload);

        container.get(SmartFox.class).send(new LoginRequest(info.getChannel(),null, "1w", params));
    }

    @Override
    public void loginFacebook(String token, long id) {
        log.debug("Login Facebook: fbId=" + id);
        PlatformInfo info = sessionProvider.getInfo();
        PayloadCipher cipher = container.get(PayloadCipher.class);
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setLoginType(LoginType.LOGIN_FACEBOOK);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setFacebookToken(token);
        payload.setFacebookId(id);
        payload.setLocale(info.getChannel());

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));
        log.debug("Login Facebook with data {} ", encryptedPayload);
        ISFSObject params = new SFSObject();
        params.putByteArray("", encryptedPayload);

        // The numeric id becomes the user name as decimal text, so id 1234 logs in as "1234".
        container.get(SmartFox.class).send(new LoginRequest(String.valueOf(id),null, "1w", params));
    }

    @Override
    public void loginPassword(String userName, String pass) {
        log.info("Login Password {}", userName);
        PayloadCipher cipher = container.get(PayloadCipher.class);
        PlatformInfo info = sessionProvider.getInfo();
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        // No locale is set on the password routes, so it stays null in the payload.
        payload.setLoginType(LoginType.LOGIN_PASSWORD);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setUsername(userName);
        payload.setPassword(pass);

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));
        ISFSObject params = new SFSObject();
        params.putByteArray("", encryptedPayload);

        // The user name is also sent unencrypted as the SmartFox login name, while the password
        // travels only inside the encrypted payload.
        container.get(SmartFox.class).send(new LoginRequest(userName,null, "1w", params));
    }

    @Override
    public void registerPassword(String userName, String pass, String passConf) {
        log.debug("register Password");
        PayloadCipher cipher = container.get(PayloadCipher.class);
        PlatformInfo info = sessionProvider.getInfo();
        LoginPayload payload = new LoginPayload();
        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setLoginType(LoginType.REGISTER_PASSWORD);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setUsername(userName);
        payload.setPassword(pass);
        // The client does not compare pass with passConf; both go into the payload as given.
        payload.setConfirmPassword(passConf);

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));

        ISFSObject params = new SFSObject();
        params.putByteArray("", encryptedPayload);

        container.get(SmartFox.class).send(new LoginRequest(userName,null,"1w",params));
    }
}
