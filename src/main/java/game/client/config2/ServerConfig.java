/*
 * Builds every URL at class load by joining a base of scheme, host and port with a path and
 * Base64-encoding the whole string, so readers must decode each value before use. Everything is
 * fixed except environment and metaUrl, which the three public switches rewrite together through
 * use. Code that read metaUrl before a switch keeps the old value.
 */
package game.client.config2;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * Server and web addresses. Addresses are kept Base64-encoded, as their readers decode them. Every
 * address points at this machine: the host and port come from the system properties
 * "server.host" (default 127.0.0.1) and "server.port" (default 8088), where the game-server
 * stand-in serves the server list, the web pages and the uploads. The server-switch commands
 * (/sw/test, /sw/server, /sw/local) choose which server list is fetched.
 */
public final class ServerConfig {

    public static final String host = System.getProperty("server.host", "127.0.0.1");

    /**
     * Integer.getInteger falls back to the default when the property is missing or is not a valid
     * number.
     */
    public static final int port = Integer.getInteger("server.port", 8088);

    /**
     * Built once at class load, so later changes to the system properties have no effect on any
     * address here.
     */
    private static final String base = "http://" + host + ":" + port;

    /** The chosen environment: production, test or local. */
    public static String environment = "production";

    /** The server list of the chosen environment. */
    public static String metaUrl = encode("/servers/" + environment);

    public static final String uploadUrl = encode("/avatars/");

    public static final String avatarUploadUrl = encode("/upload");

    public static final String encodedWebsiteUrl = encode("/");

    public static final String encodedRechargeUrl = encode("/recharge");

    public static final String facebookMessengerUrl = encode("/messenger");

    public static final String facebookPageId = Base64Coder.encodeString("0");

    public static final String facebookRedirectEncoded = encode("/facebook");

    public static final String facebookAppId = "0";

    public static final String sessionFileSuffix = "session";

    public static final String sessionSeed = "";

    public static final String supportContact = host;

    /**
     * Uses the same host value; with the default port 8088, the webPort below becomes 8089.
     */
    public static final String webHost = host;

    /** The game server listens one port above the web side. */
    public static final int webPort = port + 1;

    /**
     * Encodes the bare host, with no scheme or port, unlike the URL fields.
     */
    public static final String iosHostEncoded = Base64Coder.encodeString(host);

    private ServerConfig() {
    }

    private static String encode(String path) {
        return Base64Coder.encodeString(base + path);
    }

    /**
     * Assigns environment first and then rebuilds metaUrl from the new name, so after a switch
     * both always name the same list.
     */
    private static void use(String name) {
        environment = name;
        metaUrl = encode("/servers/" + name);
    }

    public static void useProduction() {
        use("production");
    }

    public static void useTest() {
        use("test");
    }

    public static void useLocal() {
        use("local");
    }
}
