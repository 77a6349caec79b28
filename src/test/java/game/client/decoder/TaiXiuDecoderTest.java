package game.client.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.app.server.events.BetStatus;
import game.client.app.server.events.GameRecord;
import game.client.app.server.events.Settlement;
import game.client.app.server.events.UserRank;
import game.client.app.server.events.UserRankList;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TaiXiuDecoderTest {

    private TaiXiuDecoder decoder;

    @Before
    public void setUp() {
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        decoder = new TaiXiuDecoder(services);
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    private Message decode(String cmd, ProtobufOutput payload) {
        SFSObject params = new SFSObject();
        params.putByteArray("", payload.toByteArray());
        List<Message> messages = decoder.decode(cmd, params);
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void joinGivesTheRoundStateWithItsHistory() throws IOException {
        ProtobufOutput round = output();
        round.writeInt32(1, 812, false);
        round.writeInt32(2, 40, false);
        round.writeInt32(3, 150000, false);
        round.writeInt32(5, 7, false);
        round.writeInt32(7, 2000, false);
        // the results after a leading 1: two Tai, then a Xiu
        round.writeInt32(9, 0b1001, false);

        GameRecord record = (GameRecord) decode("j", round);

        assertEquals(Integer.valueOf(812), record.getRoundId());
        assertEquals(Integer.valueOf(40), record.getCountdown());
        assertEquals(Long.valueOf(150000), record.getPlayerId());
        assertEquals(Integer.valueOf(7), record.getBet1());
        assertEquals(Long.valueOf(2000), record.getWin2());
        assertEquals("001", record.getStatusBits());
        assertNull(record.getTotal());
    }

    @Test
    public void betChangeCarriesBalanceWithItsSequence() throws IOException {
        ProtobufOutput bet = output();
        bet.writeInt32(1, 12, false);
        bet.writeInt32(3, 500, false);
        bet.writeInt64(5, 9000000000L, false);
        bet.writeInt32(6, 4, false);
        bet.writeInt32(7, 80000, false);
        bet.writeInt32(8, 65000, false);

        BetStatus status = (BetStatus) decode("b", bet);

        assertEquals(Integer.valueOf(12), status.getTaiUserCount());
        assertEquals(Integer.valueOf(500), status.getPlusTai());
        assertNull(status.getPlusXiu());
        assertEquals(Long.valueOf(9000000000L), status.getBalance());
        assertEquals(Integer.valueOf(4), status.getBalanceSequence());
        assertEquals(Long.valueOf(80000), status.getRoomId());
        assertEquals(Long.valueOf(65000), status.getStake());
    }

    @Test
    public void finishGivesDiceWinsAndBalance() throws IOException {
        ProtobufOutput finish = output();
        finish.writeInt32(1, (6 << 6) | (5 << 3) | 4, false);
        finish.writeInt64(2, 12500L, false);
        finish.writeInt32(3, 5, false);
        finish.writeInt32(6, 1000, false);

        Settlement settlement = (Settlement) decode("f", finish);

        assertEquals(Integer.valueOf((6 << 6) | (5 << 3) | 4), settlement.getDices());
        assertEquals(Long.valueOf(12500L), settlement.getBalance());
        assertEquals(Integer.valueOf(1000), settlement.getWinTai());
        assertNull(settlement.getReturnTai());
    }

    @Test
    public void logsListTheUsersRounds() throws IOException {
        ProtobufOutput tai = output();
        tai.writeInt32(1, 811, false);
        tai.writeInt64(2, 1700000000000L, false);
        tai.writeInt32(4, 1000, false);
        tai.writeInt32(8, 1960, false);
        ProtobufOutput xiu = output();
        xiu.writeInt32(1, 810, false);
        xiu.writeBool(3, true, false);
        xiu.writeInt32(5, 300, false);
        xiu.writeInt32(9, 300, false);
        ProtobufOutput logs = output();
        logs.writeByteArray(1, tai.toByteArray(), true);
        logs.writeByteArray(1, xiu.toByteArray(), true);

        List<UserRank> ranks = ((UserRankList) decode("o", logs)).getRanks();

        assertEquals(2, ranks.size());
        UserRank first = ranks.get(0);
        assertEquals(Integer.valueOf(811), first.getUserId());
        assertEquals(Long.valueOf(1700000000000L), first.getScore());
        assertEquals(Long.valueOf(1000), first.getWins());
        assertNull(first.getWinner());
        assertEquals(Long.valueOf(1960), first.getBestStreak());
        UserRank second = ranks.get(1);
        assertEquals(Long.valueOf(300), second.getLosses());
        assertEquals(Integer.valueOf(1), second.getWinner());
        assertEquals(Long.valueOf(300), second.getPoints());
    }
}
