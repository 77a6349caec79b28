/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Xoc Dia (game 9) table's round.
 * The table's state carries its stake where the client reads it; timed rounds run by themselves: the shake
 * ("5a"), the betting with its countdown ("5b"), the stop ("5g"), four random coins as the result ("5j"),
 * the player's bets paid from the stake at the odds the board shows ("$"), the end ("5l") and after the wait
 * the next round ("5k"). A bet ("5a", byte chip<<3|kind) in the betting is answered "5c" and its gold taken,
 * reset ("5b") "5e" and its gold given back; banker ("5h") "5r" and the player is banker from the next round
 * ("5q"), cancel banker ("5n") "5s" and none from the next ("5t"); the banker's sell odd ("5e"), sell even
 * ("5f") and all-in ("5g") in the stop "5h", "5i" and "5v". The durations are those of the xdConfig the
 * stand-in sends at login.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class XocDiaRound extends TableRound {

    /** The round's phases, as OeState codes. */
    private static final int WAITING = 1;
    private static final int STARTED = 3;
    private static final int BET = 4;
    private static final int STOP_BET = 5;
    private static final int RESULT = 6;
    private static final int ENDED = 7;

    /** The xdConfig's seconds: the wait after a round, the banker's stop, the betting. */
    private static final int WAIT_SECONDS = 30;
    private static final int STOP_SECONDS = 10;
    private static final int BET_SECONDS = 10;

    /** Each bet kind's odds (OeKind codes 1 to 6): odd, even 1:1; all white, all red 1:10; three white, three red 1:3. */
    private static final int[] ODDS = {0, 1, 1, 10, 10, 3, 3};

    /** A chip code's value in stakes (OeChip codes 1 to 4). */
    private static final int[] CHIPS = {0, 1, 5, 10, 20};

    private final Random random = new Random();

    private int phase = WAITING;

    private int round;

    /** The player's gold on each bet kind this round. */
    private final Map<Integer, Long> bets = new HashMap<>();

    /** Whether the player is banker, and what the player asked for the next round. */
    private boolean banker;
    private boolean wantsBanker;

    XocDiaRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }

    /** The waiting table; the first round soon after. */
    @Override
    Object[] state() {
        later(3000, this::start);
        return super.state();
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        if (super.command(command, params)) {
            return true;
        }
        if (ClientCommand.OE_BET.getCode().equals(command)) {
            byte bet = params.getByte("");
            long gold = (long) CHIPS[(bet >> 3) & 0x1f] * stake;
            if (phase != BET || banker) {
                refuse("Kh\u00f4ng trong th\u1eddi gian \u0111\u1eb7t c\u01b0\u1ee3c.");
            } else if (gold > link.gold) {
                refuse("B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c.");
            } else {
                link.gold -= gold;
                bets.merge(bet & 0x7, gold, Long::sum);
                link.extensionResponse(ServerCommand.OE_BET, "", new byte[] {bet});
            }
        } else if (ClientCommand.OE_BET_RESET.getCode().equals(command)) {
            if (phase == BET) {
                for (long gold : bets.values()) {
                    link.gold += gold;
                }
                bets.clear();
                link.extensionResponse(ServerCommand.OE_BET_RESET, "", new byte[0]);
            }
        } else if (ClientCommand.OE_MASTER_REQUEST.getCode().equals(command)) {
            wantsBanker = true;
            link.extensionResponse(ServerCommand.OE_MASTER_REQUEST, "", new byte[0]);
        } else if (ClientCommand.OE_MASTER_CANCEL.getCode().equals(command)) {
            wantsBanker = false;
            link.extensionResponse(ServerCommand.OE_MASTER_CANCEL, "", new byte[0]);
        } else if (ClientCommand.OE_MASTER_SELL_ODD.getCode().equals(command)) {
            bankerMove(ServerCommand.OE_MASTER_SELL_ODD);
        } else if (ClientCommand.OE_MASTER_SELL_EVEN.getCode().equals(command)) {
            bankerMove(ServerCommand.OE_MASTER_SELL_EVEN);
        } else if (ClientCommand.OE_MASTER_ALLIN.getCode().equals(command)) {
            bankerMove(ServerCommand.OE_MASTER_ALLIN);
        } else if (!ClientCommand.R_CONTINUE_CMD.getCode().equals(command)) {
            // continue needs no answer: the next round starts by itself
            return false;
        }
        return true;
    }

    /** The player left: bets of a round not yet paid come back. */
    @Override
    void close() {
        super.close();
        if (phase == BET || phase == STOP_BET) {
            for (long gold : bets.values()) {
                link.gold += gold;
            }
        }
    }

    /** The banker's sell or all-in, answered in the stop only. */
    private void bankerMove(ServerCommand answer) throws IOException {
        if (banker && phase == STOP_BET) {
            link.extensionResponse(answer, "", new byte[0]);
        }
    }

    /** A refused request: the error the client shows as a message. */
    private void refuse(String text) throws IOException {
        send(ServerCommand.ERROR, "m", GameServer.with(new game.client.wire.NamedValue(), "name", text));
    }

    /** The shake; the banker asked for takes the table first. */
    private void start() throws IOException {
        round++;
        phase = STARTED;
        bets.clear();
        if (wantsBanker != banker) {
            banker = wantsBanker;
            if (banker) {
                sendByte(ServerCommand.OE_NEW_MASTER, link.userId);
            } else {
                link.extensionResponse(ServerCommand.OE_NO_MASTER, "", new byte[0]);
            }
        }
        link.extensionResponse(ServerCommand.OE_GAME_START, "", new byte[0]);
        later(4000, () -> {
            phase = BET;
            link.extensionResponse(ServerCommand.OE_BET_START, "", new byte[0]);
            later(BET_SECONDS * 1000L, this::stop);
        });
    }

    private void stop() throws IOException {
        phase = STOP_BET;
        link.extensionResponse(ServerCommand.OE_BET_STOP, "", new byte[0]);
        later(banker ? STOP_SECONDS * 1000L : 2000L, this::result);
    }

    /** Four random coins; the player's bets on the kinds they make win their odds, the others are lost. */
    private void result() throws IOException {
        phase = RESULT;
        int whites = 0;
        for (int coin = 0; coin < 4; coin++) {
            whites += random.nextInt(2);
        }
        // OeCombo codes: all white 1, three white 2, two white 3, three red 4, all red 5
        sendByte(ServerCommand.OE_RESULT, 5 - whites);
        List<Integer> winning = new ArrayList<>(List.of(whites % 2 == 0 ? 2 : 1));
        if (whites == 4 || whites == 0) {
            winning.add(whites == 4 ? 3 : 4);
        } else if (whites == 3 || whites == 1) {
            winning.add(whites == 3 ? 5 : 6);
        }
        long net = 0;
        for (Map.Entry<Integer, Long> bet : bets.entrySet()) {
            if (winning.contains(bet.getKey())) {
                link.gold += bet.getValue() * (ODDS[bet.getKey()] + 1);
                net += bet.getValue() * ODDS[bet.getKey()];
            } else {
                net -= bet.getValue();
            }
        }
        Long change = bets.isEmpty() ? null : net;
        // the balances after the client's 3-second settling: seat, gold, the change shown, the update's order
        later(4000, () -> {
            Object record = GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.net.account.AccountRecord(),
                    "level", 1), "createdAt", link.gold), "expiresAt", change), "rank", round);
            send(ServerCommand.$_CMD, "m", GameServer.with(new game.client.net.account.AccountRecordList(), "records",
                    new ArrayList<>(List.of(record))));
            later(2000, this::end);
        });
    }

    private void end() throws IOException {
        phase = ENDED;
        link.extensionResponse(ServerCommand.OE_GAME_END, "", new byte[0]);
        later(WAIT_SECONDS * 1000L, () -> {
            phase = WAITING;
            send(ServerCommand.OE_RESTART, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
            later(1000, this::start);
        });
    }

    /** Sends the command with one byte under "", as the result and the new banker are read. */
    private void sendByte(ServerCommand command, int value) throws IOException {
        ISFSObject params = new SFSObject();
        params.putByte("", (byte) value);
        send(command, params);
    }
}
