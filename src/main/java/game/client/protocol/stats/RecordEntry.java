/*
 * Holds one stats record of eight optional boxed fields, three of them strings and three integers
 * plus a timestamp and a second text, and moves it through a stream of numbered fields. readFields
 * stores each value under its number into the given instance, and writeFields emits only non-null
 * fields under the same numbers. The a and e overrides cast their Object argument and forward to
 * these typed methods, and the shared PROTOTYPE is handed out both by the static serializer and by
 * serializer2. Java serialization goes through h.a with this object as both arguments.
 */
package game.client.protocol.stats;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

public final class RecordEntry implements v, java.io.Externalizable {
    
    /**
     * Serves as the schema for every RecordEntry, which works because reading and writing touch
     * only the pResult argument.
     */
    static final RecordEntry PROTOTYPE = new RecordEntry();
    
    /**
     * Fields are assigned only inside readFields and have no setters, so values reach an instance
     * only by reading input into it.
     */
    private String key;

    private String value;

    private Long timestamp;

    private Integer count;

    private Integer level;

    private String title;

    private String description;

    private Integer rank;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        readFields(input, (RecordEntry) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (RecordEntry) message);
    }

    @Override
    public boolean a(Object message) {
        // Casting first means a message of another type fails with ClassCastException; accepts
        // itself returns true for every RecordEntry.
        return accepts((RecordEntry) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<RecordEntry> serializer() {
        return PROTOTYPE;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getRank() {
        return rank;
    }

    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        h.a(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        h.a(out, this, this);
    }

    // message method

    public v<RecordEntry> serializer2() {
        return PROTOTYPE;
    }

    public RecordEntry newInstance() {
        return new RecordEntry();
    }

    public boolean accepts(RecordEntry pResult) {
        return true;
    }

    public void readFields(m pInput, RecordEntry pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            // The numbers 1 to 8 here must stay in step with writeFields; a count written as field
            // 4 is read back into count, not level, only because both methods use 4.
            switch (number) {
                case 0:
                    return;
                case 1: {
                    pResult.key = pInput.k();
                    break;
                }
                case 2: {
                    pResult.value = pInput.k();
                    break;
                }
                case 3: {
                    pResult.timestamp = pInput.g_();
                    break;
                }
                case 4: {
                    pResult.count = pInput.f();
                    break;
                }
                case 5: {
                    pResult.level = pInput.f();
                    break;
                }
                case 6: {
                    pResult.title = pInput.k();
                    break;
                }
                case 7: {
                    pResult.description = pInput.k();
                    break;
                }
                case 8: {
                    pResult.rank = pInput.f();
                    break;
                }
                
                // Numbers without a case, for example 9, are handed to pInput.a with this schema
                // and reading carries on with the next number.
                default:
                    pInput.a(number, this);
            }
        }
    }

    /**
     * Writes in field-number order and leaves out nulls; a record with only key and rank set
     * produces fields 1 and 8 and nothing else.
     */
    public void writeFields(p pOutput, RecordEntry pResult) throws java.io.IOException {
        if (pResult.key != null) {
            pOutput.a(1, pResult.key, false);
        }
        if (pResult.value != null) {
            pOutput.a(2, pResult.value, false);
        }
        if (pResult.timestamp != null) {
            pOutput.a(3, pResult.timestamp.longValue(), false);
        }
        if (pResult.count != null) {
            pOutput.a(4, pResult.count.intValue(), false);
        }
        if (pResult.level != null) {
            pOutput.a(5, pResult.level.intValue(), false);
        }
        if (pResult.title != null) {
            pOutput.a(6, pResult.title, false);
        }
        if (pResult.description != null) {
            pOutput.a(7, pResult.description, false);
        }
        if (pResult.rank != null) {
            pOutput.a(8, pResult.rank.intValue(), false);
        }
    }

}
