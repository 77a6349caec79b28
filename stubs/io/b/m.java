/*
 * Stand-in: protostuff's Input under the short name the message classes use; every call hands on
 * to the io.protostuff.Input it wraps.
 */
package io.b;

import io.protostuff.Input;

import java.io.IOException;

public final class m {

    private final Input input;

    m(Input input) {
        this.input = input;
    }

    /** readFieldNumber; 0 ends the message. */
    public <T> int a(v<T> schema) throws IOException {
        return input.readFieldNumber(Schemas.of(schema));
    }

    /** handleUnknownField: skips a field this reader does not know. */
    public <T> void a(int number, v<T> schema) throws IOException {
        input.handleUnknownField(number, Schemas.of(schema));
    }

    /** mergeObject: reads a nested message into value, or into a new one when value is null. */
    public <T> T a(T value, v<T> schema) throws IOException {
        return input.mergeObject(value, Schemas.of(schema));
    }

    /** readInt32. */
    public int f() throws IOException {
        return input.readInt32();
    }

    /** readInt64. */
    public long g_() throws IOException {
        return input.readInt64();
    }

    /** readBool. */
    public boolean g() throws IOException {
        return input.readBool();
    }

    /** readSInt32. */
    public int i() throws IOException {
        return input.readSInt32();
    }

    /** readSInt64. */
    public long j() throws IOException {
        return input.readSInt64();
    }

    /** readString. */
    public String k() throws IOException {
        return input.readString();
    }

    /** readBytes. */
    public b l() throws IOException {
        return new b(input.readBytes());
    }
}
