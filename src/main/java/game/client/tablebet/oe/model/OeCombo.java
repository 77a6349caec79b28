/*
 * Result combinations that OeDecoder.decodeCombos reads from 3-bit groups, each with a code from 1
 * to 5, a parity and a set of bet kinds. For example, THREE_RED is odd and lists ODD and
 * THREE_RED, while TWO_WHITE lists only EVEN. fromCode returns null for codes 0, 6 and 7.
 */
package game.client.tablebet.oe.model;

import game.client.phom.combo.Sets;

import java.util.Collections;
import java.util.Set;

public enum  OeCombo {
    ALL_WHITE(0x1, OeParity.EVEN, Sets.setOf(OeKind.EVEN, OeKind.ALL_WHITE)),
    THREE_WHITE(0x2, OeParity.ODD, Sets.setOf(OeKind.ODD, OeKind.THREE_WHITE)),
    TWO_WHITE(0x3, OeParity.EVEN, Sets.setOf(OeKind.EVEN)),
    THREE_RED(0x4, OeParity.ODD, Sets.setOf(OeKind.ODD, OeKind.THREE_RED)),
    ALL_RED(0x5, OeParity.EVEN, Sets.setOf(OeKind.EVEN, OeKind.ALL_RED)),
    ;

    private int code;
    private OeParity parity;
    private Set<OeKind> kinds;

    OeCombo(int code, OeParity parity, Set<OeKind> kinds) {
        this.code = code;
        this.parity = parity;
        // Wrapped in an unmodifiable view, so the set cannot be changed through this field.
        this.kinds = Collections.unmodifiableSet(kinds);
    }

    public static OeCombo fromCode(int code) {
        for (OeCombo combo : values()) {
            if (combo.code == code) return combo;
        }
        return null;
    }
}
