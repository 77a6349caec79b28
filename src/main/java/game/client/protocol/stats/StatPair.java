/*
 * Holds two optional Integer values under field numbers 1 and 2 and moves them through a numbered
 * field stream. readFields fills the given instance until the input reports 0, and writeFields
 * emits only the values that are not null. The a and e overrides cast and forward to the typed
 * methods, and the static serializer returns the shared PROTOTYPE for StatPairList.
 */
package game.client.protocol.stats;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

public final class StatPair implements v, java.io.Externalizable {
    
    static final StatPair PROTOTYPE = new StatPair();
    
    /**
     * Both values are assigned only by readFields, so an instance that has not been read into
     * returns null from both getters.
     */
    private Integer first;

    private Integer second;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        // The cast throws ClassCastException for any message that is not a StatPair.
        readFields(input, (StatPair) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (StatPair) message);
    }

    @Override
    public boolean a(Object message) {
        return accepts((StatPair) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<StatPair> serializer() {
        return PROTOTYPE;
    }

    public Integer getFirst() {
        return first;
    }

    public Integer getSecond() {
        return second;
    }

    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        h.a(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        h.a(out, this, this);
    }

    // message method

    public StatPair newInstance() {
        return new StatPair();
    }

    public boolean accepts(StatPair pResult) {
        return true;
    }

    public void readFields(m pInput, StatPair pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            // If field 1 appears twice, the second value replaces the first.
            switch (number) {
                case 0:
                    return;
                case 1: {
                    pResult.first = pInput.f();
                    break;
                }
                case 2: {
                    pResult.second = pInput.f();
                    break;
                }

                // Any other number, such as 3, is handed back to pInput.a with this schema before
                // the loop reads the next number.
                default:
                    pInput.a(number, this);
            }
        }
    }

    /**
     * A pair with first 5 and second null writes only field 1, and reading that back leaves second
     * null.
     */
    public void writeFields(p pOutput, StatPair pResult) throws java.io.IOException {
        if (pResult.first != null) {
            pOutput.a(1, pResult.first.intValue(), false);
        }
        if (pResult.second != null) {
            pOutput.a(2, pResult.second.intValue(), false);
        }
    }

}
