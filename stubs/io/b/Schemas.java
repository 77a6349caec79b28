/*
 * Stand-in helper: wraps a short-named schema (v) as an io.protostuff.Schema, so that protostuff's
 * own readers and writers do the encoding.
 */
package io.b;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public final class Schemas<T> implements Schema<T> {

    private final v<T> schema;

    private Schemas(v<T> schema) {
        this.schema = schema;
    }

    public static <T> Schema<T> of(v<T> schema) {
        return new Schemas<>(schema);
    }

    /**
     * Field names are the numbers as text, unlike protostuff's runtime schemas, which give
     * declared names and 0, not NumberFormatException, for an unknown name.
     */
    @Override
    public String getFieldName(int number) {
        return String.valueOf(number);
    }

    @Override
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    @Override
    public boolean isInitialized(T message) {
        return schema.a(message);
    }

    @Override
    public T newMessage() {
        return schema.e();
    }

    @Override
    public String messageName() {
        return typeClass().getSimpleName();
    }

    @Override
    public String messageFullName() {
        return typeClass().getName();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? super T> typeClass() {
        return (Class<? super T>) schema.e().getClass();
    }

    @Override
    public void mergeFrom(Input input, T message) throws IOException {
        schema.a(new m(input), message);
    }

    @Override
    public void writeTo(Output output, T message) throws IOException {
        schema.a(new p(output), message);
    }
}
