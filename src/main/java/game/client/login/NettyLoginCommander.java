/*
 * Builds login and registration packets for a raw connection instead of SmartFox. Each method
 * fills a LoginPayload with values from PlatformInfo and an AuthMethod, encodes it with the
 * PacketParser, encrypts the bytes with a PayloadCipher, and frames the result under the LOGIN
 * command id. All four routes share that id, so the AuthMethod inside the payload is what tells
 * them apart.
 */
package game.client.login;

import game.client.ClientCommand;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.service.ServiceLocator;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NettyLoginCommander extends AbstractGameSender implements LoginCommander {

    private static final Logger log = LoggerFactory.getLogger("NettyLoginCommander");
    /**
     * Supplies the PayloadCipher, fetched on every call so a replaced cipher applies to the next
     * login.
     */
    private ServiceLocator container;
    /**
     * Source of the PlatformInfo read at the start of each login.
     */
    private PlatformService sessionProvider;
    /**
     * Serialises the payload before encryption.
     */
    private PacketParser settings;


    @Override
    public void loginPlayNow() {
        PlatformInfo info = sessionProvider.getInfo();
        PayloadCipher cipher = container.get(PayloadCipher.class);
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setAuthMethod(AuthMethod.PLAYNOW);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setLocale(info.getChannel());

        // Encoding must come before encryption because the cipher works on bytes; with
        // TimestampedXorCipher the result is eight bytes longer than the encoded payload.
        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));

        // buildPacket frames the bytes under the command id, and the inherited connection consumer
        // receives the finished packet.
        connection.accept(buildPacket(ClientCommand.LOGIN.getId(), encryptedPayload));
    }

    @Override
    public void loginFacebook(String token, long id) {
        PlatformInfo info = sessionProvider.getInfo();
        PayloadCipher cipher = container.get(PayloadCipher.class);
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setAuthMethod(AuthMethod.FACEBOOK);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setFacebookToken(token);
        payload.setFacebookId(id);
        payload.setLocale(info.getChannel());

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));

        connection.accept(buildPacket(ClientCommand.LOGIN.getId(), encryptedPayload));
    }

    /**
     * Unlike play-now and Facebook, neither password route sets the locale, so it stays null.
     */
    @Override
    public void loginPassword(String userName, String pass) {
        log.debug("Login Password {}", userName);
        PayloadCipher cipher = container.get(PayloadCipher.class);
        PlatformInfo info = sessionProvider.getInfo();
        LoginPayload payload = new LoginPayload();

        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setAuthMethod(AuthMethod.PASSWORD);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setUsername(userName);
        payload.setPassword(pass);

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));

        connection.accept(buildPacket(ClientCommand.LOGIN.getId(), encryptedPayload));
    }

    @Override
    public void registerPassword(String userName, String pass, String passConf) {
        PayloadCipher cipher = container.get(PayloadCipher.class);
        PlatformInfo info = sessionProvider.getInfo();
        LoginPayload payload = new LoginPayload();
        payload.setChannelId(info.getBuildNumber());
        payload.setDeviceId(info.getRegion());
        payload.setAuthMethod(AuthMethod.REGISTER_PASSWORD);
        payload.setClientInfo(info.getPlatform());
        payload.setDeviceModel(info.getClientSecret());
        payload.setPlatform(info.getClientId());
        payload.setUsername(userName);
        payload.setPassword(pass);
        payload.setConfirmPassword(passConf);

        byte[] encryptedPayload = cipher.encrypt(settings.encodeMessage(payload));

        connection.accept(buildPacket(ClientCommand.LOGIN.getId(), encryptedPayload));
    }

    /**
     * Protected, so only subclasses or classes in this package can create one; the superclass
     * receives null as its argument.
     */
    protected NettyLoginCommander() {
        super(null);
    }
}
