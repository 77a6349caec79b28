/*
 * Unpacks the compact byte and bit layouts the odd/even table receives into model objects. The
 * single-byte helpers split a bet byte into kind (low 3 bits) and chip (the bits above it), and an
 * action byte into type (high nibble) and seat (low nibble). decodeAction and decodeActions build
 * on these, while decodePositions walks length-prefixed records through decodeHandBetList and
 * decodeHandBet. Unknown codes yield null from the enum lookups. decodeCombos and
 * decodeHandBetList skip such entries, and truncated input ends decodePositions and decodeActions
 * early instead of throwing.
 */
package game.client.tablebet.oe.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OeDecoder {

    // each combo takes 3 bits, a zero group ends the list
    public static List<OeCombo> decodeCombos(long combos) {
        final List<OeCombo> list = new ArrayList<>(20);
        // Reads at most 20 groups, the low 60 bits. Example: 34 (binary 100010) gives 2 then 4,
        // then a zero group, so the result is [THREE_WHITE, THREE_RED]. Codes 6 and 7 are skipped
        // without ending the scan.
        for (int i = 0; i < 20; i++) {
            final long check = (combos >> (i * 3L)) & 0x7L;
            if (check == 0) break;
            final OeCombo decode = OeCombo.fromCode((int) check);
            if (decode != null) {
                list.add(decode);
            }
        }
        return list;
    }

    public static OeKind decodeKind(byte betProperty) {
        final int kindCode = betProperty & 0x7;
        return OeKind.fromCode(kindCode);
    }

    public static OeChip decodeChip(byte betProperty) {
        // The shift sign-extends the byte, and the 5-bit mask drops those bits; for example 18 >>
        // 3 gives 2, which is X5.
        final int chipCode = (betProperty >> 0x3) & 0x1f;
        return OeChip.fromCode(chipCode);
    }

    public static OeBet decodeBet(byte betProperty) {
        final OeKind kind = decodeKind(betProperty);
        final OeChip chip = decodeChip(betProperty);
        return new OeBet(kind, chip);
    }

    // high nibble is the action type, low nibble the position
    public static OeActionType decodeActionType(byte tableProperty) {
        // The mask undoes sign extension; for example 0x13 gives type 1 (Bet) and position 3.
        final int actionTypeCode = (tableProperty >> 0x4) & 0xf;
        return OeActionType.fromCode(actionTypeCode);
    }

    public static int decodePosition(byte tableProperty) {
        return tableProperty & 0xf;
    }

    // two big-endian bytes: kind in the low 3 bits, count in the upper 13 bits
    public static HandBet decodeHandBet(byte[] bytes) {
        // Needs at least two bytes. Example: {0x00, 0x52} gives 82, so the kind is 82 & 7 = 2
        // (EVEN) and the count is 82 >> 3 = 10.
        int property = 0;
        property |= bytes[1] & 0xff;
        property |= (bytes[0] << 0x8) & 0xff00;

        final int kindCode = property & 0x7;
        final OeKind kind = OeKind.fromCode(kindCode);
        if (kind == null) return null;
        final int count = (property >> 0x3) & 0x1fff;
        return new HandBet(kind, count);
    }

    /**
     * The record layout is a byte whose low nibble is the seat, then a count N, then N two-byte
     * entries. It returns null if the array is shorter than 2 + 2N. Entries with an unknown kind
     * are dropped, so the list can be shorter than N.
     */
    private static List<HandBet> decodeHandBetList(byte[] bytes) {
        final int handBetSize = bytes[1] & 0xff;
        if (bytes.length < handBetSize * 2 + 2) return null;
        final List<HandBet> list = new ArrayList<>(handBetSize);
        for (int i = 0; i < handBetSize; i++) {
            final HandBet betResponse = decodeHandBet(new byte[]{
                    bytes[2 + i * 2 ],
                    bytes[3 + i * 2 ]
            });
            if (betResponse != null) {
                list.add(betResponse);
            }
        }
        return list;
    }

    public static OeAction decodeAction(byte[] bytes) {
        // Empty input and a Bet lacking its second byte both give null, which is what ends
        // decodeActions.
        if (bytes.length == 0) return null;
        OeActionType betActionType = OeDecoder.decodeActionType(bytes[0]);
        final int position = OeDecoder.decodePosition(bytes[0]);
        final OeAction actionResponse;
        if (betActionType == OeActionType.Bet) {
            if (bytes.length <= 0x1) return null;
            final OeBet bet = OeDecoder.decodeBet(bytes[0x1]);
            actionResponse = new OeAction(betActionType, position, bet);
        } else {
            actionResponse = new OeAction(betActionType, position, null);
        }
        return actionResponse;
    }

    public static Collection<HandBetPosition> decodePositions(byte[] bytes) {
        final List<HandBetPosition> positionList = new ArrayList<>();
        // Each pass copies the bytes that remain. Example: {0x02, 0x01, 0x00, 0x52} yields seat 2
        // with one bet, EVEN×10, and then the loop ends on empty input.
        while (bytes.length >= 0x2) {
            final int position = decodePosition(bytes[0]);
            final List<HandBet> handBetList = decodeHandBetList(bytes);
            if (handBetList == null) break;
            bytes = Arrays.copyOfRange(bytes, 0x2 + (bytes[1] & 0xff) * 2, bytes.length);
            final HandBetPosition positionResponse = new HandBetPosition(position, handBetList);
            positionList.add(positionResponse);
        }
        return positionList;
    }

    public static List<OeAction> decodeActions(byte[] bytes) {
        final List<OeAction> actions = new ArrayList<>();
        // Example: {0x13, 0x12, 0x40} yields a Bet at seat 3 with EVEN/X5, then a BetReset at seat
        // 0. An unknown type still becomes an action and advances one byte.
        while (bytes.length >= 0x1) {
            final OeAction betAction = OeDecoder.decodeAction(bytes);
            if (betAction == null) break;
            actions.add(betAction);
            bytes = Arrays.copyOfRange(bytes, actionLength(betAction), bytes.length);
        }
        return actions;
    }

    private static int actionLength(OeAction oeAction) {
        // This must match decodeAction's layout, or later actions would be read from the wrong
        // offset.
        return oeAction.getActionType() == OeActionType.Bet ? 0x2 :0x1;
    }
}
