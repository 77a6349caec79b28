/*
 * Reads and writes a list of TopupHistory entries: the a methods cast their message and delegate
 * to mergeFrom and writeTo, and each entry goes through TopupHistory.schema().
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
import java.util.ArrayList;
import java.util.List;

/**
 * Repeated TopupHistory entries under field 1, kept in the order they arrive; no entries read back
 * as null.
 */
public final class TopupHistories implements v, Externalizable {

    /**
     * The shared instance that schema() returns; being a TopupHistories itself, its histories stay
     * null unless something merges into it.
     */
    static final TopupHistories DEFAULT_INSTANCE = new TopupHistories();

    /**
     * Null until the first field 1 arrives, so a message with no entries, or one written from an
     * empty list, reads back as null.
     */
    private List<TopupHistory> histories;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (TopupHistories) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (TopupHistories) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new TopupHistories();
    }

    public static v<TopupHistories> schema() {
        return DEFAULT_INSTANCE;
    }

    public List<TopupHistory> getHistories() {
        return histories;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public void mergeFrom(m input, TopupHistories message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.histories == null)
                        message.histories = new ArrayList<TopupHistory>();
                    // Null is passed instead of an existing entry and the result is appended, so
                    // every field-1 occurrence adds its own entry.
                    message.histories.add(input.a(null, TopupHistory.schema()));
                    break;
                default:
                    // Any number other than 0 and 1 goes back to input.a(number, this), and the
                    // loop keeps reading.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, TopupHistories message) throws IOException {
        if (message.histories != null) {
            for (TopupHistory history : message.histories) {
                // Null entries are skipped, so a list holding nulls reads back shorter.
                if (history != null)
                    output.a(1, history, TopupHistory.schema(), true);
            }
        }
    }
}
