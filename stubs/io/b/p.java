/*
 * Stand-in: protostuff's Output under the short name the message classes use; every call hands on
 * to the io.protostuff.Output it wraps.
 */
package io.b;

import io.protostuff.Output;

import java.io.IOException;

public final class p {

    private final Output output;

    p(Output output) {
        this.output = output;
    }

    /** writeInt32. */
    public void a(int number, int value, boolean repeated) throws IOException {
        output.writeInt32(number, value, repeated);
    }

    /** writeInt64. */
    public void a(int number, long value, boolean repeated) throws IOException {
        output.writeInt64(number, value, repeated);
    }

    /** writeBool. */
    public void a(int number, boolean value, boolean repeated) throws IOException {
        output.writeBool(number, value, repeated);
    }

    /** writeString. */
    public void a(int number, String value, boolean repeated) throws IOException {
        output.writeString(number, value, repeated);
    }

    /** writeBytes. */
    public void a(int number, b value, boolean repeated) throws IOException {
        output.writeBytes(number, value.bytes, repeated);
    }

    /** writeObject: a nested message. */
    public <T> void a(int number, T value, v<T> schema, boolean repeated) throws IOException {
        output.writeObject(number, value, Schemas.of(schema), repeated);
    }

    /** writeSInt32. */
    public void b(int number, int value, boolean repeated) throws IOException {
        output.writeSInt32(number, value, repeated);
    }

    /** writeSInt64. */
    public void b(int number, long value, boolean repeated) throws IOException {
        output.writeSInt64(number, value, repeated);
    }
}
