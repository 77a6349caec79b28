/*
 * Writes protobuf wire-format bytes by hand and passes them, with a JarHistories and its schema,
 * to r.a. The tests check that two nested JarHistory entries are read in order, that the unwritten
 * stakes field stays null, that an unknown trailing field is passed over, and that the result
 * equals its copy after Java serialization. A second test checks that empty input leaves the list
 * null.
 */
package game.jar.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.b.r;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class JarHistoriesTest {

    /**
     * Writes a base-128 varint: seven bits per byte, lowest first, with the high bit set on every
     * byte but the last. For example, 300 gives 0xAC and then 0x02. The unsigned shift makes a
     * negative value end after ten bytes.
     */
    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /**
     * Each tag is the field number shifted left by 3, ORed with the wire type. Field 1 (id) and
     * field 7 (timestamp) are varints of type 0. Field 2 (name) is length-delimited with tag
     * 2<<3|2 = 18, followed by the UTF-8 byte count and the bytes. Stakes is never written.
     */
    private static byte[] history(int id, String name, long timestamp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        varint(out, 1 << 3);
        varint(out, id);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        varint(out, 2 << 3 | 2);
        varint(out, text.length);
        out.write(text, 0, text.length);
        varint(out, 7 << 3);
        varint(out, timestamp);
        return out.toByteArray();
    }

    private static byte[] histories(byte[]... entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] entry : entries) {
            // Each entry is embedded as field 1, length-delimited: tag 10, then the entry's byte
            // length, then its bytes.
            varint(out, 1 << 3 | 2);
            varint(out, entry.length);
            out.write(entry, 0, entry.length);
        }
        // an unknown field is skipped
        varint(out, 9 << 3);
        // Field 9 has tag 72 and value 42, which JarHistories does not read.
        varint(out, 42);
        return out.toByteArray();
    }

    @Test
    public void readsNestedEntriesAndSurvivesTheExternalizablePath() throws Exception {
        JarHistories read = new JarHistories();
        r.a(histories(history(7, "an", 1700000000000L), history(8, "binh", 5L)), read, read.getSchema());

        assertEquals(2, read.getHistories().size());
        JarHistory first = read.getHistories().get(0);
        assertEquals(Integer.valueOf(7), first.getId());
        assertEquals("an", first.getName());
        assertEquals(Long.valueOf(1700000000000L), first.getTimestamp());
        assertNull(first.getStakes());
        assertEquals("binh", read.getHistories().get(1).getName());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The round trip through ObjectOutputStream and ObjectInputStream only passes if
            // JarHistories.equals finds the read object and its copy equal.
            out.writeObject(read);
        }
        Object copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = in.readObject();
        }
        assertEquals(read, copy);
    }

    @Test
    public void emptyInputLeavesTheListNull() {
        JarHistories read = new JarHistories();
        // With zero bytes no field 1 is ever seen, so the list is never created and stays null
        // instead of empty.
        r.a(new byte[0], read, read.getSchema());
        assertNull(read.getHistories());
    }
}
