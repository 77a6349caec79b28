/*
 * Stand-in: protostuff's ProtobufIOUtil.mergeFrom under the short name the decoders call.
 */
package io.b;

import io.protostuff.ProtobufIOUtil;

public final class r {

    private r() {
    }

    /** mergeFrom: reads protobuf bytes into the message. */
    public static <T> void a(byte[] data, T message, v<T> schema) {
        ProtobufIOUtil.mergeFrom(data, message, Schemas.of(schema));
    }
}
