/*
 * Stand-in for the game server (not a rebuilt server, no game rules): one small program on this
 * machine only. Its HTTP side serves the server list at /servers/<env>, built with the client's own
 * message classes and pointing at this stand-in, with an event banner (its image at /events/), a
 * forgot-password SMS, a placeholder hotline and this stand-in's messenger page; its SmartFox side
 * takes the SmartFox stand-in's requests (Java-serialized) and sends events as a type name and an
 * argument map. A login to zone "1w" is read with the client's cipher key and login message; a play
 * now logs in the guest account of the device it names; an empty name or no device gets a
 * loginError, otherwise "login", "auth", each game's settings and the lobby's (free-coin tasks with
 * the like, share and rate the account was credited, top-up and cash-out values and histories, the
 * player's record, the day's gift, an announcement, the agents, a mail, the top-rich list "-1" of
 * the accounts it knows, richest first). Each account keeps its gold, credits and waiting cash-outs
 * between logins. "+c" credits a phone card whose serial and pin are digits ("t1", "$" and "-1");
 * "tg" moves gold to a known account less the settings' fee ("tg", "$" and "-1"); "gc" credits a
 * gift code it holds (TANTHU, QUATANG), "fcl", "fcs" and "fcr" the like's, share's and rate's
 * reward, each once per account ("$", and "p5" with the task claimed); "co" records a cash-out
 * card, taking its gold ("co", "$"), and "lrc" cancels a waiting one, giving it back ("lrc", "$").
 * A request refused gets its reason ("er", or "tg"'s).
 * "sg" answers "lj" and "rs" (a few tables), "f5" "rs" again and "ug" "ll"; "jr", "pl" and "pls"
 * answer a room join, "rj" and the chosen game's table state
 * (waiting; the player owns a table it created, the stand-in player the others); "lr" answers "lj" and "rs" again; "ry"/"uy" come back
 * with the player's seat; "pm" goes back to the room as its chat "pm"; "pp" is answered "pp"; "mn"
 * and "me" (a mail read, deleted) come back with the mail's id; "jh" answers one jackpot win.
 * Every other request is logged. The host and HTTP port come from ServerConfig (system properties
 * server.host and server.port); the SmartFox port is the HTTP port + 1.
 */
package server;

import com.badlogic.gdx.utils.Base64Coder;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.sun.net.httpserver.HttpServer;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.chat.ui.Telco;
import game.client.config2.ServerConfig;
import game.client.home.screen.BetDialogLauncher;
import game.client.login.LoginType;
import game.client.login.TimestampedXorCipher;
import game.client.wire.AuthResponse;
import game.client.wire.ConfigCommon;
import game.client.wire.ConfigGame;
import game.client.wire.ConfigLieng;
import game.client.wire.ConfigMauBinh;
import game.client.wire.ConfigPhom;
import game.client.wire.ConfigSam;
import game.client.wire.ConfigTl;
import game.client.wire.ConfigTx;
import game.client.wire.Metrics;
import game.client.wire.RangeSettings;
import game.client.wire.Bounds;
import game.client.wire.Layout;
import game.client.wire.LayoutBundle;
import game.client.wire.UserInfo;
import io.b.r;
import io.b.v;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;

public class GameServer {

    static final Logger LOG = LoggerFactory.getLogger(GameServer.class);

    /** The key that MainGame gives its TimestampedXorCipher for login payloads. */
    public static final long LOGIN_KEY = -8078735763465303599L;

    private static final int GOLD = 3;

    /** The settings' transfer fee, and the one phone-card value the top-up settings offer with its gold. */
    private static final int TRANSFER_FEE_PERCENT = 2;

    private static final int CARD_VALUE = 10000;

    private static final int CARD_GOLD = 12000;

    /** The free-coin settings' like, share and rate rewards, and the one card value to cash out with its gold. */
    private static final int LIKE_GOLD = 5000;

    private static final int SHARE_GOLD = 5000;

    private static final int RATE_GOLD = 10000;

    private static final int CASH_OUT_VALUE = 10000;

    private static final int CASH_OUT_GOLD = 12000;

    /** The free-coin tasks' commands (like, share, rate), with their rewards. */
    private static final Map<String, Integer> FREE_COIN_TASKS = Map.of(ClientCommand.Z_FREECOIN_LIKE.getCode(), LIKE_GOLD,
            ClientCommand.Z_FREECOIN_SHARE.getCode(), SHARE_GOLD, ClientCommand.Z_FREECOIN_RATE_APP.getCode(), RATE_GOLD);

    /** The gift codes this stand-in holds, with their gold. */
    private static final Map<String, Integer> GIFT_CODES = Map.of("TANTHU", 10000, "QUATANG", 20000);

    private final String host;

    private final int requestedHttpPort;

    private final int requestedSfsPort;

    private HttpServer http;

    private ServerSocket sfs;

    private Thread acceptor;

    private final List<Link> links = new CopyOnWriteArrayList<>();

    private final AtomicInteger ids = new AtomicInteger();

    /** Each account's gold while its player is away, by name. */
    private final Map<String, Long> accounts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The gift codes and free-coin tasks ("fcl", "fcs", "fcr") each account has been credited, by name. */
    private final Map<String, java.util.Set<String>> credited = new java.util.concurrent.ConcurrentHashMap<>();

    /** Each account's cash-out cards still waiting, with the gold each took, by name. */
    private final Map<String, Map<String, Integer>> cashOuts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The guest account of each device that played now, by device id. */
    private final Map<String, String> guests = new java.util.concurrent.ConcurrentHashMap<>();

    /** The stake of each table the lists have shown or a create has made, by table id. */
    private final Map<Integer, Integer> stakes = new java.util.concurrent.ConcurrentHashMap<>();

    /** Ports 0 take free ports (see getHttpPort and getSfsPort). */
    public GameServer(String host, int httpPort, int sfsPort) {
        this.host = host;
        this.requestedHttpPort = httpPort;
        this.requestedSfsPort = sfsPort;
    }

    public static void main(String[] args) throws IOException {
        new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1).start();
    }

    public void start() throws IOException {
        InetAddress address = InetAddress.getByName(host);
        sfs = new ServerSocket(requestedSfsPort, 50, address);
        http = HttpServer.create(new InetSocketAddress(address, requestedHttpPort), 0);
        http.createContext("/servers/", exchange -> {
            byte[] body = serverList();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // the lobby's event banner: the logo placeholder
        http.createContext("/events/", exchange -> {
            byte[] body = GameServer.class.getResourceAsStream("/r/logo_en.png").readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        acceptor = new Thread(this::accept, "GameServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        LOG.info("Game server stand-in: server list http://{}:{}/servers/, SmartFox on port {}", host, getHttpPort(), getSfsPort());
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        try {
            if (sfs != null) {
                sfs.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        for (Link link : links) {
            link.close();
        }
        try {
            // the port is let go once the blocked accept returns, so a new stand-in can take it
            if (acceptor != null) {
                acceptor.join(5000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The connected player of this name, or null. */
    private Link online(String name) {
        for (Link link : links) {
            if (name.equals(link.user)) {
                return link;
            }
        }
        return null;
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSfsPort() {
        return sfs.getLocalPort();
    }

    /** The server-list reply: one server, this stand-in's SmartFox side (level = IPv4, score = port). */
    byte[] serverList() throws IOException {
        byte[] ip = InetAddress.getByName(host).getAddress();
        int packed = ((ip[0] & 0xFF) << 24) | ((ip[1] & 0xFF) << 16) | ((ip[2] & 0xFF) << 8) | (ip[3] & 0xFF);
        Object server = message("game.client.protocol.ItemStack");
        set(server, "level", packed);
        set(server, "score", getSfsPort());
        set(server, "count", 1);
        set(server, "label", "local");
        Object reply = message("game.client.protocol.PlayerState");
        set(reply, "info", server);
        Object flags = message("game.client.protocol.Flags");
        set(flags, "username", "MK");
        set(flags, "password", "8098");
        set(reply, "flags", flags);
        Object meta = message("game.client.protocol.Meta");
        set(meta, "region", "0000 000 000");
        set(meta, "serverName", Base64Coder.decodeString(ServerConfig.facebookMessengerUrl));
        set(reply, "meta", meta);
        Object banner = message("game.client.protocol.Endpoint");
        set(banner, "path", "http://" + host + ":" + getHttpPort() + "/events/%d.png");
        set(banner, "host", "http://" + host + ":" + getHttpPort() + "/servers/");
        set(reply, "detail", banner);
        return encode(reply);
    }

    private void accept() {
        while (!sfs.isClosed()) {
            try {
                Link link = new Link(sfs.accept());
                links.add(link);
                Thread reader = new Thread(link::run, "GameServer-link");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection: the requests it sends and the events sent back. */
    class Link {

        private final Socket socket;

        private ObjectOutputStream out;

        String user;
        int userId;
        long gold = 1000000L;

        private int game;

        private SFSRoom room;

        /** The table the player sits at, or null. */
        private TableRound round;

        private final TaiXiuRound taiXiu = new TaiXiuRound(this);

        Link(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                synchronized (this) {
                    out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    out.flush();
                }
                ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    Object request = in.readObject();
                    // one request at a time with the table's timed steps
                    synchronized (this) {
                        if (request instanceof LoginRequest) {
                            login((LoginRequest) request);
                        } else if (request instanceof ExtensionRequest) {
                            extension((ExtensionRequest) request);
                        } else {
                            LOG.info("Request not served: {}", ((BaseRequest) request).getKind());
                        }
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                close();
            }
        }

        void close() {
            links.remove(this);
            if (user != null) {
                accounts.put(user, gold);
            }
            leaveTable();
            taiXiu.close();
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        private void login(LoginRequest request) throws IOException {
            String name = null;
            String device = null;
            boolean guest = false;
            byte[] sealed = request.getParams() == null ? null : request.getParams().getByteArray("");
            if (sealed != null && sealed.length >= 8) {
                UserInfo payload = new UserInfo();
                r.a(open(sealed), payload, payload.getSchema());
                name = (String) get(payload, "name");
                device = (String) get(payload, "address");
                guest = Integer.valueOf(LoginType.LOGIN_PLAYNOW.getCode()).equals(get(payload, "userId"));
            }
            if (guest) {
                // play now: the guest's account is the one its device made, or a new one
                name = device == null || device.isEmpty() ? null : guests.computeIfAbsent(device, d -> "guest" + (guests.size() + 1));
            } else if (name == null || name.isEmpty()) {
                name = request.getUserName();
            }
            if (!"1w".equals(request.getZoneName()) || name == null || name.isEmpty()) {
                Map<String, Object> args = new HashMap<>();
                args.put("errorCode", (short) 2);
                args.put("errorMessage", "Login refused");
                send("loginError", args);
                return;
            }
            user = name;
            gold = accounts.getOrDefault(name, gold);
            accounts.put(name, gold);
            Map<String, Object> args = new HashMap<>();
            args.put("user", name);
            args.put("zone", request.getZoneName());
            send("login", args);

            AuthResponse auth = new AuthResponse();
            set(auth, "sessionId", Integer.toHexString(System.identityHashCode(this)));
            userId = ids.incrementAndGet();
            set(auth, "userId", userId);
            set(auth, "username", name);
            set(auth, "fullname", name);
            set(auth, "gold", gold);
            set(auth, "coin", 1000000L);
            set(auth, "avatar", "");
            set(auth, "jar", 100000);
            extensionResponse(ServerCommand.AUTH_CMD, "m", encode(auth));

            // the tables' settings: start countdown, transfer fee, each game's turn, deal and restart times
            ConfigGame config = new ConfigGame();
            set(config, "commonConfig", with(with(new ConfigCommon(), "startGameCountdownSeconds", TableRound.START_SECONDS), "transferFeePercent", TRANSFER_FEE_PERCENT));
            set(config, "phomConfig", with(with(with(with(with(with(with(new ConfigPhom(), "pickOrTakeTurnSeconds", 20),
                    "throwTurnSeconds", 20), "revealPhomTurnSeconds", 20), "sendCardSeconds", 10), "restartSeconds", 5),
                    "enableContinue", true), "enableReady", true));
            set(config, "tlConfig", with(with(with(with(new ConfigTl(), "turnSeconds", 20), "finishToRestartSeconds", 5), "enableContinue", true), "enableReady", true));
            set(config, "liengConfig", with(with(with(new ConfigLieng(), "firstValue", 20), "secondValue", 5), "enabled", true));
            set(config, "samConfig", with(with(with(with(with(new ConfigSam(), "announceSamSeconds", 10), "turnSeconds", 20),
                    "restartSeconds", 5), "enableContinue", true), "enableReady", true));
            set(config, "bacayConfig", with(with(with(with(with(new RangeSettings(), "minValue", 20), "maxValue", 20), "step", 5),
                    "count", 10), "enabled", true));
            set(config, "txConfig", with(with(new ConfigTx(), "firstValue", 60), "secondValue", 15));
            set(config, "xdConfig", with(with(with(with(with(new Metrics(), "firstCount", 30), "secondCount", 10), "thirdCount", 10),
                    "fourthCount", 10), "enabled", true));
            set(config, "mbConfig", with(with(with(new ConfigMauBinh(), "playSeconds", 60), "finishToRestartSeconds", 5), "enableReady", true));
            extensionResponse(ServerCommand.GAME_CONFIG, "", encode(config));
            // the lobby's settings: free-coin tasks; top-up by card, SMS and in-app item; card values to cash out
            credited.computeIfAbsent(name, n -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            freeCoinTasks();
            Object topUp = with(with(new game.client.agency.Point(), "x", CARD_VALUE), "y", CARD_GOLD);
            Object sms = with(with(new game.client.agency.Member(), "name", "8676"), "level", 8000);
            Object iap = with(with(with(new game.client.agency.Tag(), "label", "gold.pack1"), "weight", 22000), "rank", 20000);
            extensionResponse(ServerCommand.PUSH_TOPUP_CONFIG, "m", encode(with(with(with(new game.client.agency.TopupConfig(), "preferences",
                    with(new game.client.agency.PointList(), "points", new ArrayList<>(List.of(topUp)))),
                    "details", with(with(new game.client.agency.Group(), "title", "NAP"), "members", new ArrayList<>(List.of(sms)))),
                    "wallet", with(new game.client.agency.TagList(), "tags", new ArrayList<>(List.of(iap))))));
            Object cashOut = with(with(new game.client.protocol.stats.StatPair(), "first", CASH_OUT_VALUE), "second", CASH_OUT_GOLD);
            extensionResponse(ServerCommand.LR_CFG, "m", encode(with(new game.client.protocol.stats.StatPairList(), "items",
                    new ArrayList<>(List.of(cashOut)))));
            // a card top-up, and the account's cash-outs still pending (a new account's first, its gold taken)
            Object topUpDone = with(with(with(with(with(new game.client.wire.TopupHistory(), "kind", 2), "time", System.currentTimeMillis()),
                    "gold", CARD_GOLD), "amount", gold), "name", "VIETTEL");
            extensionResponse(ServerCommand.Z_TOPUP_HISTORIES, "m", encode(with(new game.client.wire.TopupHistories(), "histories",
                    new ArrayList<>(List.of(topUpDone)))));
            List<Object> pending = new ArrayList<>();
            cashOuts.computeIfAbsent(name, n -> new java.util.concurrent.ConcurrentHashMap<>(Map.of("CO" + ids.incrementAndGet(), CASH_OUT_GOLD)))
                    .keySet().forEach(key -> pending.add(cashOut(key, 1)));
            extensionResponse(ServerCommand.LR_HISTORIES, "m", encode(with(new game.client.protocol.stats.RecordList(), "records", pending)));
            // the player's record in TLMN: 3 won, 1 lost
            Object record = with(with(with(with(new game.client.wire.Quad(), "firstValue", 2), "secondValue", 0), "thirdValue", 3),
                    "fourthValue", 1);
            extensionResponse(ServerCommand.PUSH_USER_STATS, "m", encode(with(new game.client.wire.QuadList(), "items",
                    new ArrayList<>(List.of(record)))));
            // the day's gift, the agents, an announcement with a link and a mail
            extensionResponse(ServerCommand.PUSH_DAILY_GIFT, "m", encode(with(with(with(new game.client.agency.DailyGift(), "rewards",
                    new ArrayList<>(List.of(1000, 2000, 3000, 4000, 5000))), "dayNumber", 1), "show", true)));
            Object news = with(with(with(new game.client.protocol.world.Item(), "name", "Sự kiện"), "nickname", "Nạp thẻ x2"),
                    "email", "http://" + host + ":" + getHttpPort() + "/servers/");
            extensionResponse(ServerCommand.PUSH_ANNOUNCEMENTS, "m", encode(with(with(new game.client.wire.ItemGroup(), "items",
                    new ArrayList<>(List.of(news))), "label", "Chào mừng")));
            Object agent = with(with(with(new game.client.agency.Agency(), "username", "daily1"), "fullname", "Đại lý 1"),
                    "mobile", "0900000000");
            extensionResponse(ServerCommand.AGENCIES, "", encode(with(new game.client.agency.Agencies(), "agencies",
                    new ArrayList<>(List.of(agent)))));
            Object mail = with(with(with(new game.client.protocol.roster.RosterEntry(), "code", 1), "title", "Chào mừng"),
                    "subtitle", "Tặng 1000 vàng");
            extensionResponse(ServerCommand.MESSAGES, "m", encode(with(new game.client.protocol.roster.RosterEntryList(), "items",
                    new ArrayList<>(List.of(mail)))));
            ranking();
        }

        /** Undoes TimestampedXorCipher: 8-byte timestamp, then the payload XORed with (timestamp ^ key). */
        private byte[] open(byte[] sealed) {
            long timestamp = 0;
            for (int i = 0; i < 8; i++) {
                timestamp = (timestamp << 8) | (sealed[i] & 0xFF);
            }
            byte[] key = TimestampedXorCipher.longToBytes(timestamp ^ LOGIN_KEY);
            byte[] plain = new byte[sealed.length - 8];
            for (int i = 0; i < plain.length; i++) {
                plain[i] = (byte) (sealed[i + 8] ^ key[i % key.length]);
            }
            return plain;
        }

        private void extension(ExtensionRequest request) throws IOException {
            String command = request.getCommand();
            ISFSObject params = request.getParams();
            if (ClientCommand.Z_GAME_SELECT_CMD.getCode().equals(command)) {
                game = params.getByte("g");
                extensionResponse(ServerCommand.LOBBY_JOIN, "m", new byte[0]);
                extensionResponse(ServerCommand.ROOMS_CMD, "c", tables());
            } else if (ClientCommand.Z_REFRESH_ROOMS_CMD.getCode().equals(command)) {
                extensionResponse(ServerCommand.ROOMS_CMD, "c", tables());
            } else if (ClientCommand.Z_GAME_UNSELECT_CMD.getCode().equals(command)) {
                extensionResponse(ServerCommand.LOBBY_LEAVE, "m", new byte[0]);
            } else if (ClientCommand.Z_JOIN_ROOM_CMD.getCode().equals(command)) {
                join(params.getInt("r"), stakes.getOrDefault(params.getInt("r"), 100), params.getByte("t"), false);
            } else if (ClientCommand.Z_PLAY_NOW_CMD.getCode().equals(command)) {
                join(ids.incrementAndGet(), 100, params.getByte("t"), false);
            } else if (ClientCommand.Z_PLAY_NOW_STAKES_CMD.getCode().equals(command)) {
                // a new table at the stake chosen: "i" is its index (BetDialogLauncher's map)
                int stake = 100;
                for (Map.Entry<Integer, Integer> entry : BetDialogLauncher.BET_INDEX_BY_AMOUNT.entrySet()) {
                    if (entry.getValue() == params.getByte("i").intValue()) {
                        stake = entry.getKey();
                    }
                }
                int table = ids.incrementAndGet();
                stakes.put(table, stake);
                join(table, stake, GOLD, true);
            } else if (ClientCommand.R_LEAVE_ROOM_CMD.getCode().equals(command)) {
                // leaving a table goes back to the game's lobby and its tables
                leaveTable();
                extensionResponse(ServerCommand.LOBBY_JOIN, "m", new byte[0]);
                extensionResponse(ServerCommand.ROOMS_CMD, "c", tables());
            } else if (round != null && round.command(command, params)) {
                // the table's round served it
            } else if (taiXiu.command(command, params)) {
                // the Tai Xiu round served it
            } else if (ClientCommand.R_PUBLIC_MESSAGE.getCode().equals(command)) {
                // the room's chat: the sender's id and the text
                extensionResponse(ServerCommand.PUBLIC_MESSAGE, "m", encode(with(with(new game.client.net.account.SessionTicket(),
                        "code", userId), "name", params.getUtfString("m"))));
            } else if (ClientCommand.Z_PROFILE_CHANGE_PASSWORD.getCode().equals(command)) {
                extensionResponse(ServerCommand.PROFILE_CHANGE_PASSWORD, "m", new byte[0]);
            } else if (ClientCommand.Z_MESSAGE_SEEN.getCode().equals(command) || ClientCommand.Z_MESSAGE_DELETE.getCode().equals(command)) {
                // a mail read or deleted: the same command back with its id
                ISFSObject mail = new SFSObject();
                mail.putInt("i", params.getInt("m"));
                extensionResponse(command, mail);
            } else if (ClientCommand.Z_CO_CARD.getCode().equals(command)) {
                requestCashOut(params.getInt("v"));
            } else if (ClientCommand.Z_LUCKY_CANCEL_CARD.getCode().equals(command)) {
                cancelCashOut(params.getUtfString("c"));
            } else if (ClientCommand.Z_GIFTCODE.getCode().equals(command)) {
                String code = params.getUtfString("");
                credit(code, GIFT_CODES.get(code), "Mã nhận thưởng không tồn tại", "Mã nhận thưởng đã được sử dụng");
            } else if (FREE_COIN_TASKS.containsKey(command)) {
                credit(command, FREE_COIN_TASKS.get(command), null, "Bạn đã nhận thưởng nhiệm vụ này");
                freeCoinTasks();
            } else if (ClientCommand.JAR_HISTORIES.getCode().equals(command)) {
                // the jackpot's winners: one TLMN win by this player
                Object win = with(with(with(with(with(with(with(new game.jar.history.JarHistory(), "id", 1), "name", user), "stakes", 1000),
                        "win", 50000), "jar", 100000), "game", 2), "timestamp", System.currentTimeMillis());
                extensionResponse(ServerCommand.JAR_HISTORIES, "", encode(with(new game.jar.history.JarHistories(), "histories",
                        new ArrayList<>(List.of(win)))));
            } else if (ClientCommand.Z_TOPUP_CARD.getCode().equals(command)) {
                topUp(params.getUtfString("c"), params.getUtfString("s"), params.getByte("t"));
            } else if (ClientCommand.Z_TRANSFER_GOLD.getCode().equals(command)) {
                transfer(params.getUtfString("n"), params.getInt("$"));
            } else {
                LOG.info("Command not served: {} {}", command, params);
            }
        }

        /**
         * A gift code or free-coin task's gold (null: unknown), credited once per account with the
         * balance ("$"), or refused with the reason.
         */
        /** The free-coin tasks (like, share, rate) and their rewards, each claimed where this account has been credited it ("p5"). */
        private void freeCoinTasks() throws IOException {
            Object tasks = with(with(with(new game.client.net.profile2.ProfileDetails(), "experience", LIKE_GOLD), "kills", SHARE_GOLD),
                    "posX", RATE_GOLD);
            java.util.Set<String> done = credited.get(user);
            Object claimed = with(with(with(new game.client.net.profile2.NotificationSettings(), "soundEnabled",
                    done.contains(ClientCommand.Z_FREECOIN_LIKE.getCode())), "vibrationEnabled",
                    done.contains(ClientCommand.Z_FREECOIN_SHARE.getCode())), "pushEnabled",
                    done.contains(ClientCommand.Z_FREECOIN_RATE_APP.getCode()));
            extensionResponse(ServerCommand.PUSH_FREECOIN_INFO, "m", encode(with(with(new game.client.net.profile2.ProfileWrapper(),
                    "details", tasks), "settings", claimed)));
        }

        private void credit(String key, Integer reward, String unknown, String used) throws IOException {
            if (reward == null) {
                refuse(unknown);
            } else if (!credited.get(user).add(key)) {
                refuse(used);
            } else {
                gold += reward;
                balance();
            }
        }

        /**
         * A cash-out card of the settings' value takes its gold when recorded: the waiting card
         * ("co") and the balance ("$") go back, or the reason it was refused.
         */
        private void requestCashOut(Integer value) throws IOException {
            if (value == null || value != CASH_OUT_VALUE) {
                refuse("Mệnh giá thẻ không hợp lệ");
            } else if (CASH_OUT_GOLD > gold) {
                refuse("Bạn không đủ Vàng để đổi thẻ");
            } else {
                String key = "CO" + ids.incrementAndGet();
                cashOuts.get(user).put(key, CASH_OUT_GOLD);
                gold -= CASH_OUT_GOLD;
                extensionResponse(ServerCommand.CO_CARD, "m", encode(cashOut(key, 1)));
                balance();
            }
        }

        /** A waiting cash-out card cancelled gives its gold back ("lrc", "$"); another is refused. */
        private void cancelCashOut(String key) throws IOException {
            Integer cost = cashOuts.get(user).remove(key);
            if (cost == null) {
                refuse("Yêu cầu đổi thẻ không còn chờ");
                return;
            }
            gold += cost;
            extensionResponse(ServerCommand.LR_CANCEL_CARD, "m", encode(cashOut(key, 3)));
            balance();
        }

        /**
         * A phone card whose serial and pin are digits is taken at the card value the top-up
         * settings give, its gold credited: the new top-up ("t1") and the balance ("$") go back.
         */
        private void topUp(String serial, String pin, byte carrier) throws IOException {
            if (serial == null || !serial.matches("[0-9]+") || pin == null || !pin.matches("[0-9]+")) {
                refuse("Thẻ không hợp lệ");
                return;
            }
            gold += CARD_GOLD;
            Object entry = with(with(with(with(with(new game.client.wire.TopupHistory(), "kind", 2), "time", System.currentTimeMillis()),
                    "gold", CARD_GOLD), "amount", gold), "name", String.valueOf(Telco.fromValue(carrier)));
            extensionResponse(ServerCommand.Z_TOPUP_HISTORY, "m", encode(with(new game.client.wire.TopupHistories(), "histories",
                    new ArrayList<>(List.of(entry)))));
            balance();
            ranking();
        }

        /**
         * Gold to a known player: the amount moves to the receiver, and the sender's balance drops
         * by the amount and the fee the settings give. "tg" goes back with the receiver's name, or
         * with the reason it was refused ("e").
         */
        private void transfer(String receiver, Integer amount) throws IOException {
            long cost = amount == null ? 0 : amount + amount * (long) TRANSFER_FEE_PERCENT / 100;
            String refused = receiver == null || !accounts.containsKey(receiver) || receiver.equals(user) ? "Tài khoản không tồn tại"
                    : amount == null || amount <= 0 || cost > gold ? "Số vàng không hợp lệ" : null;
            ISFSObject reply = new SFSObject();
            if (refused != null) {
                reply.putByteArray("e", encode(with(with(new game.client.wire.NamedValue(), "name", refused), "count", 1)));
                extensionResponse(ServerCommand.TRANSFER.getCode(), reply);
                return;
            }
            gold -= cost;
            Link other = online(receiver);
            if (other != null) {
                synchronized (other) {
                    other.gold += amount;
                    other.balance();
                }
            } else {
                accounts.merge(receiver, (long) amount, Long::sum);
            }
            reply.putUtfString("n", receiver);
            extensionResponse(ServerCommand.TRANSFER.getCode(), reply);
            balance();
            ranking();
        }

        /** A refused request: the error ("er") the client shows with its reason. */
        private void refuse(String reason) throws IOException {
            extensionResponse(ServerCommand.ERROR, "m", encode(with(with(new game.client.wire.NamedValue(), "name", reason), "count", 1)));
        }

        /** The player's gold ("$": the player's id, the balance, a rising sequence number). */
        void balance() throws IOException {
            Object record = with(with(with(new game.client.net.account.AccountRecord(), "level", userId), "createdAt", gold),
                    "rank", ids.incrementAndGet());
            extensionResponse(ServerCommand.$_CMD, "m", encode(with(new game.client.net.account.AccountRecordList(), "records",
                    new ArrayList<>(List.of(record)))));
        }

        /** The top-rich list ("-1"): the players this stand-in knows, richest first. */
        private void ranking() throws IOException {
            List<Map.Entry<String, Long>> players = new ArrayList<>();
            for (String name : accounts.keySet()) {
                Link link = online(name);
                players.add(Map.entry(name, link != null ? link.gold : accounts.get(name)));
            }
            players.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Long> player : players) {
                items.add(with(with(new game.client.messages2.Item(), "id", items.size() + 1), "name", player.getKey()));
            }
            extensionResponse(ServerCommand.LEADERBOARD_GOLD, "m", encode(with(new game.client.messages2.ItemBag(), "items", items)));
        }

        /**
         * A few tables: type byte 1 (players and waiting lists), then the tables (id, stake,
         * players, seats); each holds the stand-in player, waiting.
         */
        private byte[] tables() throws IOException {
            List<Layout> tables = new ArrayList<>();
            int[] listed = {100, 500, 1000};
            for (int i = 0; i < listed.length; i++) {
                stakes.put(i + 1, listed[i]);
                Layout table = new Layout();
                set(table, "width", i + 1);
                set(table, "height", listed[i]);
                set(table, "posX", 1);
                set(table, "posY", 4);
                set(table, "label", "Bàn " + (i + 1));
                tables.add(table);
            }
            LayoutBundle bundle = new LayoutBundle();
            set(bundle, "items", tables);
            set(bundle, "extraItems", new ArrayList<Layout>());
            byte[] body = encode(bundle);
            byte[] payload = new byte[body.length + 1];
            payload[0] = 1;
            System.arraycopy(body, 0, payload, 1, body.length);
            return payload;
        }

        /** Seats the player at the table: its owner where it created it (own), a guest at the stand-in player's otherwise. */
        private void join(int roomId, int stake, int currency, boolean own) throws IOException {
            leaveTable();
            room = new SFSRoom(roomId, "table-" + roomId);
            Map<String, Object> args = new HashMap<>();
            args.put("room", room);
            send("roomJoin", args);

            Bounds info = new Bounds();
            set(info, "left", roomId);
            set(info, "top", game);
            set(info, "right", currency);
            set(info, "bottom", roomId);
            extensionResponse(ServerCommand.ROOM_JOIN, "m", encode(info));

            round = TableRound.create(this, game, roomId, stake, ids.incrementAndGet(), own);
            Object[] state = round.state();
            if (state != null) {
                extensionResponse((ServerCommand) state[0], (String) state[2], encode(state[1]));
            }
        }

        private void leaveTable() {
            if (round != null) {
                round.close();
                round = null;
            }
        }

        void extensionResponse(ServerCommand command, String key, byte[] value) throws IOException {
            ISFSObject params = new SFSObject();
            params.putByteArray(key, value);
            extensionResponse(command.getCode(), params);
        }

        private void extensionResponse(String command, ISFSObject params) throws IOException {
            Map<String, Object> args = new HashMap<>();
            args.put("cmd", command);
            args.put("params", params);
            send("extensionResponse", args);
        }

        synchronized void send(String type, Map<String, Object> args) throws IOException {
            LOG.info("Out: {} {}", type, args.get("cmd") != null ? args.get("cmd") : args);
            out.writeObject(type);
            out.writeObject(args);
            out.flush();
            out.reset();
        }
    }

    /**
     * The game's table-state command with its message, in the waiting state (code 1), with the
     * seats given (the owner's user id, ownerId) at the table's stake: TLMN, Phom and
     * Sam read the owner's id first in the table's figures, Ba Cay, Lieng and Mau Binh last (Ba Cay's
     * first is the bet mode, 0 = against the banker; Mau Binh's owner is a seat number, which its round sets); Xoc Dia's
     * table state has no owner and carries the stake as its status. Xoc Dia and Mau Binh read theirs
     * under the key "", the others "m".
     */
    static Object[] tableState(int game, int ownerId, int stake, List<Object> seats) {
        Object owner = with(with(new game.client.protocol.world.Region(), "east", ownerId), "north", stake);
        Object figures = with(with(with(new game.client.protocol.world.Region(), "east", 0), "north", stake), "altitude", ownerId);
        Object message;
        ServerCommand command;
        String key = "m";
        switch (game) {
            case 1:
                command = ServerCommand.PH_ROOM_STATE_CMD;
                message = with(with(with(new game.client.net.profile.WorldState(), "sequence", 1), "location", owner), "items", seats);
                break;
            case 2:
            case 5:
                command = ServerCommand.TL_ROOM_STATE_CMD;
                message = with(with(with(new game.client.profile.codec.Summary(), "count", 1), "header", owner), "items", seats);
                break;
            case 3:
                command = ServerCommand.BACAY_ROOM_STATE_CMD;
                message = with(with(with(new game.client.messages.Layout(), "version", 1), "region", figures), "points", seats);
                break;
            case 4:
                command = ServerCommand.SAM_ROOM_STATE_CMD;
                message = with(with(with(new game.client.net.proto.Snapshot(), "version", 1), "region", owner), "points", seats);
                break;
            case 8:
                command = ServerCommand.LIENG_ROOMSTATE;
                message = with(with(with(new game.client.wire2.Snapshot(), "version", 1), "hero", figures), "items", seats);
                break;
            case 9:
                command = ServerCommand.OE_ROOM_STATE_CMD;
                message = with(with(with(with(new game.client.net.loadout.Loadout(), "slot", 1), "rank", stake), "timestamp", 0L), "entries", seats);
                key = "";
                break;
            case 11:
                command = ServerCommand.MB_ROOMSTATE;
                message = with(with(with(new game.client.maubinh.protocol.MauBinhRoomState(), "state", 1), "roomData", figures), "positions", seats);
                key = "";
                break;
            default:
                return null;
        }
        return new Object[] {command, message, key};
    }

    /** A cash-out card: state 1 waits, 2 is paid, 3 is cancelled. */
    static Object cashOut(String key, int state) {
        return with(with(with(with(new game.client.protocol.stats.RecordEntry(), "key", key), "value", "Viettel"),
                "timestamp", System.currentTimeMillis()), "count", state);
    }

    /** Writes a message with its own schema (each message class is its own schema). */
    @SuppressWarnings("unchecked")
    static byte[] encode(Object message) {
        return r.a(message, (v<Object>) message);
    }

    /** The server-list classes are looked up by name, so this stand-in builds while they are left out. */
    private static Object message(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    static Object with(Object message, String field, Object value) {
        set(message, field, value);
        return message;
    }

    /** The message classes have no setters for what the client only reads: fields are set by name. */
    static void set(Object message, String field, Object value) {
        try {
            Field f = message.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(message, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(message.getClass().getSimpleName() + "." + field, e);
        }
    }

    static Object get(Object message, String field) {
        try {
            Field f = message.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(message.getClass().getSimpleName() + "." + field, e);
        }
    }
}
