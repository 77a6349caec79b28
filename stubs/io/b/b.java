/*
 * Stand-in: protostuff's ByteString under the short name the message classes use.
 */
package io.b;

import io.protostuff.ByteString;

public final class b {

    final ByteString bytes;

    b(ByteString bytes) {
        this.bytes = bytes;
    }

    /** toByteArray: a copy of the bytes. */
    public byte[] b() {
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b && bytes.equals(((b) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
