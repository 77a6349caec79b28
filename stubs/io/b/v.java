/*
 * Stand-in: protostuff's Schema under the short name the message classes use. Each message class
 * is its own schema; Schemas.of hands it on to io.protostuff as a real Schema.
 */
package io.b;

import java.io.IOException;

public interface v<T> {

    /** mergeFrom: reads fields from the input into the message. */
    void a(m input, T message) throws IOException;

    /** writeTo: writes the message's fields to the output. */
    void a(p output, T message) throws IOException;

    /** isInitialized. */
    boolean a(T message);

    /** newMessage. */
    T e();
}
