/*
 * Stand-in: protostuff's ProtobufIOUtil (mergeFrom, toByteArray) under the short name the decoders
 * and the packet parser call.
 */
package io.b;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

public final class r {

    private r() {
    }

    /** mergeFrom: reads protobuf bytes into the message. */
    public static <T> void a(byte[] data, T message, v<T> schema) {
        ProtobufIOUtil.mergeFrom(data, message, Schemas.of(schema));
    }

    /** toByteArray: writes the message as protobuf bytes. */
    public static <T> byte[] a(T message, v<T> schema) {
        return ProtobufIOUtil.toByteArray(message, Schemas.of(schema), LinkedBuffer.allocate());
    }
}
