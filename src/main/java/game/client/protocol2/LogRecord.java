/*
 * Wraps a list of RecordEntry messages stored under repeated field number 1. Entries are read one
 * by one from an m input and each is written through a p output using RecordEntry's static schema.
 * Like the other records, it is its own v and routes Java serialization through h.a.
 */
package game.client.protocol2;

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

public final class LogRecord implements v, Externalizable {

    static final LogRecord DEFAULT = new LogRecord();

    /**
     * Stays null until the first entry arrives, so a record that read no entries returns null from
     * getEntries, not an empty list.
     */
    private List<RecordEntry> entries;

    public LogRecord() {

    }

    // untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (LogRecord) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (LogRecord) message);
    }

    @Override
    public boolean a(Object message) {
        return isValid((LogRecord) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<LogRecord> cachedSchema() {
        return DEFAULT;
    }

    public LogRecord newInstance() {
        return new LogRecord();
    }

    public boolean isValid(LogRecord message) {
        return true;
    }

    public void mergeFrom(m input, LogRecord message) throws IOException {
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    if(message.entries == null)
                        message.entries = new ArrayList<>();

                    // Each occurrence of field 1 appends to the list, so three occurrences give
                    // three entries in arrival order.
                    message.entries.add(input.a(null, RecordEntry.getSchema()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, LogRecord message) throws IOException {
        if(message.entries != null) {
            for(RecordEntry entries : message.entries) {
                // Null elements are skipped, so a list holding e1, null and e2 writes only two
                // entries.
                if(entries != null)
                    output.a(1, entries, RecordEntry.getSchema(), true);
            }
        }
    }

    public List<RecordEntry> getEntries() {
        return entries;
    }
}
