/*
 * Holds an optional key and value string pair and serves as its own v: the a and e overrides cast
 * and delegate to mergeFrom, writeTo, isInitialized and newInstance. Number 1 is the key and 2 the
 * value in both directions, and only non-null strings are written. Like UserInfo, and unlike the
 * other classes here, getSchema is an instance method, so a caller needs a KeyValue instance to
 * reach SCHEMA.
 */
package game.client.wire;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class KeyValue implements v, Externalizable {
    static final KeyValue SCHEMA = new KeyValue();
    private String key;
    private String value;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (KeyValue) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (KeyValue) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((KeyValue) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // Exact class check, then key and value compared with Objects.equals; a pair with key
            // set and value null equals another such pair.
            if (o != null && getClass() == o.getClass()) {
                KeyValue that = (KeyValue) o;
                return Objects.equals(this.key, that.key) && Objects.equals(this.value, that.value);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.key, this.value);
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    /**
     * Not static, so it is reached through any instance, including SCHEMA itself.
     */
    public v<KeyValue> getSchema() {
        return SCHEMA;
    }

    public KeyValue newInstance() {
        return new KeyValue();
    }

    public boolean isInitialized(KeyValue message) {
        return true;
    }

    /**
     * Merges into message; a key or value missing from the stream keeps whatever it held.
     */
    public void mergeFrom(m input, KeyValue message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.key = input.k();
                    break;
                case 2:
                    message.value = input.k();
                    break;
                // Numbers other than 1 and 2 go back to input.a with this schema before the next
                // number is read.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    public void writeTo(p output, KeyValue message) throws IOException {
        if (message.key != null) {
            output.a(1, message.key, false);
        }
        if (message.value != null) {
            output.a(2, message.value, false);
        }
    }
}
