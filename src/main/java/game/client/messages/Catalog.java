/*
 * Pairs a list of SelectChuongPayload entries with an optional Integer count, and reads and writes
 * both itself. mergeFrom loops over the numbers that input.a(this) returns until it gets 0,
 * appending one entry per field 2 and setting count on field 3. writeTo emits the same numbers.
 * The Object-typed overrides cast to Catalog and forward to these typed methods.
 */
package game.client.messages;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class Catalog implements v, Externalizable {
    static final Catalog DEFAULT_INSTANCE = new Catalog();

    private List<SelectChuongPayload> entries;
    private Integer count;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Catalog) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Catalog) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Catalog) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<SelectChuongPayload> getPayloads() { return entries; }
    public Integer getSelectedPlayerId() { return count; }

    @Override public void readExternal(ObjectInput in) throws java.io.IOException { io.b.h.a(in, this, this); }
    @Override public void writeExternal(ObjectOutput out) throws java.io.IOException { io.b.h.a(out, this, this); }
    public v<Catalog> schema() { return DEFAULT_INSTANCE; }
    public Catalog newInstance() { return new Catalog(); }
    public boolean isInitialized(Catalog message) { return true; }

    public void mergeFrom(m input, Catalog message) throws java.io.IOException {
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0: return;
                case 2: {
                    // The list is created only when a field 2 arrives, so a message with no
                    // entries keeps entries null rather than empty.
                    if (message.entries == null)
                        message.entries = new ArrayList<SelectChuongPayload>();
                    message.entries.add(input.a(null, SelectChuongPayload.schema()));
                    break;
                }
                case 3: {
                    // A repeated field 3 overwrites count, so only the last value read is kept.
                    message.count = input.f();
                    break;
                }
                default: {
                    input.a(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(p output, Catalog message) throws java.io.IOException {
        if (message.entries != null) {
            // Each non-null entry is written as its own field 2, so a list such as [a, null, b]
            // produces two writes. An empty list writes nothing and, through mergeFrom, reads back
            // as null.
            for (SelectChuongPayload entry : message.entries) {
                if (entry != null) {
                    output.a(2, entry, SelectChuongPayload.schema(), true);
                }
            }
        }
        if (message.count != null) {
            output.a(3, message.count, false);
        }
    }
}
