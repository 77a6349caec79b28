/*
 * Checks OeDecoder's bit and byte layouts: three-bit combo groups packed into a long, per-player
 * blocks of bet entries, and actions of one or two bytes. Each test builds its input by hand and
 * asserts both what is kept and what is dropped.
 */
package game.client.tablebet.oe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OeDecoderTest {

    @Test
    public void combosReadThreeBitsEachAndStopAtAnEmptyGroup() {
        // Reading groups from the low bits up gives 1, 4, 6, 2, 0, 5. The long's value is 1 + 32 +
        // 384 + 1024 + 163840 = 165281.
        long history = 1L | 4L << 3 | 6L << 6 | 2L << 9 | 0L << 12 | 5L << 15;

        // code 6 names no combo and is skipped; the empty group ends the list before ALL_RED
        assertEquals(Arrays.asList(OeCombo.ALL_WHITE, OeCombo.THREE_RED, OeCombo.THREE_WHITE),
                OeDecoder.decodeCombos(history));
    }

    @Test
    public void positionsKeepTheirBlocksWhenAnEntryHasAnUnknownKind() {
        // Each entry's two bytes read as one 16-bit value. For example, 0x01 0x0A is 266, and 266
        // >> 3 = 33 with 266 & 7 = 2 for EVEN; likewise 0x00 0x11 is 17, giving 2 and kind 1 for
        // ODD.
        byte[] bytes = {
                // position 3, two entries: kind 7 (none) and EVEN x33
                0x03, 0x02, 0x00, 0x07, 0x01, 0x0A,
                // position 5, one entry: ODD x2
                0x05, 0x01, 0x00, 0x11};

        List<HandBetPosition> positions = new ArrayList<>(OeDecoder.decodePositions(bytes));

        // The kind-7 entry is dropped, but its two bytes are still consumed, so position 5's block
        // begins at the right byte.
        assertEquals(2, positions.size());
        assertEquals(3, positions.get(0).getPlayerId());
        assertEquals(Arrays.asList(new HandBet(OeKind.EVEN, 33)), new ArrayList<>(positions.get(0).getBets()));
        assertEquals(5, positions.get(1).getPlayerId());
        assertEquals(Arrays.asList(new HandBet(OeKind.ODD, 2)), new ArrayList<>(positions.get(1).getBets()));
    }

    @Test
    public void actionsTakeTwoBytesForABetAndOneOtherwise() {
        byte bet = (byte) (OeChip.X5.getCode() << 3 | OeKind.ALL_WHITE.getCode());
        // bet at position 2, reset at position 7, then a bet with its second byte missing
        List<OeAction> actions = OeDecoder.decodeActions(new byte[] {0x12, bet, 0x47, 0x13});

        // The trailing 0x13 starts a bet whose second byte is missing, so it is dropped and two
        // actions remain; the reset carries no bet.
        assertEquals(2, actions.size());
        assertEquals(OeActionType.Bet, actions.get(0).getActionType());
        assertEquals(2, actions.get(0).getPosition());
        assertEquals(OeChip.X5, actions.get(0).getBet().getChip());
        assertEquals(OeKind.ALL_WHITE, actions.get(0).getBet().getKind());
        assertEquals(OeActionType.BetReset, actions.get(1).getActionType());
        assertEquals(7, actions.get(1).getPosition());
        assertNull(actions.get(1).getBet());
    }
}
