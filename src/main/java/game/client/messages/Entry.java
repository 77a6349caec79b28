/*
 * Carries an optional Integer index and String label, numbered 1 and 2, and serializes them
 * through its own mergeFrom and writeTo, which the Object-typed overrides reach by casting.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Index and label pair, used as the repeated element of GameResult. Its static schema() is what GameResult
 * passes to the reader and writer.
 */
public final class Entry implements v, Externalizable {
    /**
     * Backs the static schema(). Decoding writes into the message argument, not into this shared
     * instance.
     */
    static final Entry DEFAULT_INSTANCE = new Entry();

    public static v<Entry> schema() { return DEFAULT_INSTANCE; }

    private Integer index;
    private String label;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Entry) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Entry) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Entry) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * getPlayerId returns index and getCards returns label; each is null when its field was never
     * read or set.
     */
    public Integer getPlayerId() { return index; }
    public String getCards() { return label; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public Entry newInstance() { return new Entry(); }
    public boolean isInitialized(Entry message) { return true; }

    public void mergeFrom(m input, Entry message) throws java.io.IOException {
        // Each loop turn asks input.a(this) for the next number. 0 ends the read, 1 and 2 set
        // index and label (overwriting any earlier value), and other numbers go to input.a(number,
        // this).
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 1: {
                    message.index = input.f();
                    break;
                }
                case 2: {
                    message.label = input.k();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Entry message) throws java.io.IOException {
        // Unset fields are skipped, so an Entry with only a label writes just field 2.
        if (message.index != null) {
            output.a(1, message.index, false);
        }
        if (message.label != null) {
            output.a(2, message.label, false);
        }
    }
}
