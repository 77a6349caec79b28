/*
 * Stand-in: protostuff's GraphIOUtil delimited read and write under the short name the message
 * classes' Externalizable methods call.
 */
package io.b;

import io.protostuff.GraphIOUtil;
import io.protostuff.LinkedBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;

public final class h {

    private h() {
    }

    /** mergeDelimitedFrom an object stream. */
    public static <T> void a(ObjectInput in, T message, v<T> schema) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(new InputStream() {
            @Override
            public int read() throws IOException {
                return in.read();
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return in.read(buffer, offset, length);
            }
        }, message, Schemas.of(schema));
    }

    /** writeDelimitedTo an object stream. */
    public static <T> void a(ObjectOutput out, T message, v<T> schema) throws IOException {
        GraphIOUtil.writeDelimitedTo(new OutputStream() {
            @Override
            public void write(int value) throws IOException {
                out.write(value);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                out.write(buffer, offset, length);
            }
        }, message, Schemas.of(schema), LinkedBuffer.allocate());
    }
}
