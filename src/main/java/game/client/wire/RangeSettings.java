/*
 * Holds five optional range values, the Integers minValue, maxValue, step and count and the
 * Boolean enabled, and acts as its own v through the static SCHEMA. The a and e overrides cast and
 * delegate to mergeFrom, writeTo, isInitialized and newInstance. Numbers run minValue 1, maxValue
 * 2, step 3, count 4, enabled 5 in both directions. No relation among minValue, maxValue, step and
 * count is checked here; values are stored exactly as they arrive.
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

public final class RangeSettings implements v, Externalizable {
    static final RangeSettings SCHEMA = new RangeSettings();
    /**
     * Declared in a different order from their wire numbers, which are fixed by mergeFrom and
     * writeTo alone.
     */
    private Integer count;
    private Integer maxValue;
    private Integer minValue;
    private Boolean enabled;
    private Integer step;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RangeSettings) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RangeSettings) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RangeSettings) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so callers reach SCHEMA without an instance.
     */
    public static v<RangeSettings> getSchema() {
        return SCHEMA;
    }

    public Integer getMinValue() {
        return this.minValue;
    }

    public Integer getMaxValue() {
        return this.maxValue;
    }

    public Integer getStep() {
        return this.step;
    }

    public Integer getCount() {
        return this.count;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // All five fields are compared with Objects.equals after an exact class check; unset
            // and zero count as different.
            if (o != null && getClass() == o.getClass()) {
                RangeSettings that = (RangeSettings) o;
                return Objects.equals(this.minValue, that.minValue) && Objects.equals(this.maxValue, that.maxValue) && Objects.equals(this.step, that.step) && Objects.equals(this.count, that.count) && Objects.equals(this.enabled, that.enabled);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.minValue, this.maxValue, this.step, this.count, this.enabled);
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public RangeSettings newInstance() {
        return new RangeSettings();
    }

    public boolean isInitialized(RangeSettings message) {
        // Always true, so a message with every field null still counts as complete.
        return true;
    }

    /**
     * Merges into message; for example a stream carrying only number 2 with value 10 changes
     * maxValue to 10 and leaves the other four fields as they were.
     */
    public void mergeFrom(m input, RangeSettings message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.minValue = input.f();
                    break;
                case 2:
                    message.maxValue = input.f();
                    break;
                case 3:
                    message.step = input.f();
                    break;
                case 4:
                    message.count = input.f();
                    break;
                case 5:
                    message.enabled = input.g();
                    break;
                default:
                    // Unmatched numbers go back to input.a with this schema before the next number
                    // is read.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Writes only non-null fields in ascending number order; unboxing follows each null check.
     */
    public void writeTo(p output, RangeSettings message) throws IOException {
        if (message.minValue != null) {
            output.a(1, message.minValue.intValue(), false);
        }
        if (message.maxValue != null) {
            output.a(2, message.maxValue.intValue(), false);
        }
        if (message.step != null) {
            output.a(3, message.step.intValue(), false);
        }
        if (message.count != null) {
            output.a(4, message.count.intValue(), false);
        }
        if (message.enabled != null) {
            output.a(5, message.enabled.booleanValue(), false);
        }
    }
}
