/*
 * Profile holds up to six optional values, each null until decoding or code sets it, and acts as
 * its own schema through the v interface. The single-letter overrides cast their Object argument
 * to Profile and forward to mergeFrom, writeFields, isEqualTo and newInstance, so a non-Profile
 * argument fails with ClassCastException. Decoding fills fields from numbered entries until number
 * 0, and encoding writes only the non-null ones.
 */
package game.client.net.profile;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Profile implements v, Externalizable {
    /**
     * Single shared instance handed out by schema(), so callers reuse one schema object rather
     * than allocating one per call.
     */
    static final Profile defaultInstance = new Profile();

    /**
     * These six fields map to numbers 1 to 6 in declaration order; null means absent.
     */
    private Roster target;
    private Integer power;
    private String title;
    private Integer rank;
    private Integer score;
    private String tag;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Profile) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeFields(output, (Profile) message);
    }

    @Override
    public boolean a(Object message) {
        return isEqualTo((Profile) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public Roster getResult() {
        return target;
    }

    public Integer getPlayerIndex() {
        return power;
    }

    public String getStockTopCard() {
        return title;
    }

    public Integer getStockCardCount() {
        return rank;
    }

    public Integer getDiscardCardCount() {
        return score;
    }

    public String getTakenCard() {
        return tag;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Passes this instance in both argument positions, as the target and as the schema.
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<Profile> schema() {
        return defaultInstance;
    }

    public Profile newInstance() {
        return new Profile();
    }

    public boolean isEqualTo(Profile message) {
        return true;
    }

    public void mergeFrom(m input, Profile message) throws IOException {
        // field number 0 ends the message
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                // target
                case 1:
                    // The current target goes in with the Roster schema and the returned value
                    // replaces it, so a second field 1 starts from the first one.
                    message.target = input.a(message.target, Roster.schema());
                    break;
                // power
                case 2:
                    // Scalars overwrite, so the last occurrence wins: 2 carrying 5, then 2
                    // carrying 9, leaves power at 9.
                    message.power = input.f();
                    break;
                // title
                case 3:
                    message.title = input.k();
                    break;
                // rank
                case 4:
                    message.rank = input.f();
                    break;
                // score
                case 5:
                    message.score = input.f();
                    break;
                // tag
                case 6:
                    message.tag = input.k();
                    break;
                default:
                    // Any number other than 0 to 6 goes to input.a with this schema, and reading
                    // continues.
                    input.a(number, this);
            }
        }
    }

    public void writeFields(p output, Profile message) throws IOException {
        // Fields go out in ascending number order and only when non-null, so a fresh Profile
        // writes nothing.
        if (message.target != null)
            output.a(1, message.target, Roster.schema(), false);

        if (message.power != null)
            output.a(2, message.power.intValue(), false);

        if (message.title != null)
            output.a(3, message.title, false);

        if (message.rank != null)
            output.a(4, message.rank.intValue(), false);

        if (message.score != null)
            output.a(5, message.score.intValue(), false);

        if (message.tag != null)
            output.a(6, message.tag, false);
    }
}
