/*
 * Holds one history record of five optional fields under tags 1 to 5; the a methods cast and
 * delegate to mergeFrom and writeTo, and a(Object) always reports true. mergeFrom and writeTo must
 * agree on each tag's number and type.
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

/**
 * One top-up in the user's history: its kind (1 SMS, 2 card, other in-app), its time, the gold it
 * added, the amount paid and its name. A null field means absent; writeTo skips nulls.
 */
public final class TopupHistory implements v, Externalizable {

    static final TopupHistory DEFAULT_INSTANCE = new TopupHistory();

    /**
     * Tag 1, read with input.f() and written as an int.
     */
    private Integer kind;

    /**
     * Tag 2, read with input.g_() and written as a long; amount under tag 4 uses the same calls.
     */
    private Long time;

    /**
     * Tag 3, an int like kind.
     */
    private Integer gold;

    private Long amount;

    private String name;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (TopupHistory) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (TopupHistory) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new TopupHistory();
    }

    public static v<TopupHistory> schema() {
        return DEFAULT_INSTANCE;
    }

    public Integer getKind() {
        return kind;
    }

    public Long getTime() {
        return time;
    }

    public Integer getGold() {
        return gold;
    }

    public Long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public void mergeFrom(m input, TopupHistory message) throws IOException {
        // The loop ends only when input.a(this) returns 0; a tag seen twice keeps its last value,
        // since each case assigns rather than merges.
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.kind = input.f();
                    break;
                case 2:
                    message.time = input.g_();
                    break;
                case 3:
                    message.gold = input.f();
                    break;
                case 4:
                    message.amount = input.g_();
                    break;
                case 5:
                    message.name = input.k();
                    break;
                default:
                    // Numbers other than 0 to 5 go to input.a(number, this) and leave the fields
                    // untouched.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, TopupHistory message) throws IOException {
        // Writes in tag order and skips nulls, so a field that was never set reads back as null,
        // not as 0 or an empty string.
        if (message.kind != null)
            output.a(1, message.kind.intValue(), false);
        if (message.time != null)
            output.a(2, message.time.longValue(), false);
        if (message.gold != null)
            output.a(3, message.gold.intValue(), false);
        if (message.amount != null)
            output.a(4, message.amount.longValue(), false);
        if (message.name != null)
            output.a(5, message.name, false);
    }
}
