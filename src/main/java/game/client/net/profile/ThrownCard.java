/*
 * Holds seven optional account fields and also acts as the schema that reads and writes them. The
 * interface methods a and e cast the untyped message to ThrownCard and forward to mergeFrom,
 * writeFields, isEqualTo and newInstance. mergeFrom fills fields by number 1 to 7, and writeFields
 * emits the same numbers for every non-null field. readExternal and writeExternal pass this object
 * to h.a, so Java serialization uses the same field layout.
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

/**
 * Message type for an account, its own schema via the static default instance; booleans are boxed
 * so unset stays distinct from false.
 */
public final class ThrownCard implements v, Externalizable {
    /**
     * Returned by schema() for every instance, so all messages share one schema object; its own
     * fields stay null unless something merges into it.
     */
    static final ThrownCard defaultInstance = new ThrownCard();

    private Roster owner;
    private String username;
    /**
     * Integers are boxed as well as booleans, so null means the number never arrived and
     * writeFields skips it.
     */
    private Integer level;
    private Boolean active;
    private Boolean verified;
    private String email;
    private Integer balance;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ThrownCard) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeFields(output, (ThrownCard) message);
    }

    @Override
    public boolean a(Object message) {
        return isEqualTo((ThrownCard) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Getter names do not follow the field names: getResult returns owner, getCard username,
     * getUserId level, getRoundInfo active, getCardsInfo verified, getCards email and getTurnIndex
     * balance.
     */
    public Roster getResult() {
        return owner;
    }

    public String getCard() {
        return username;
    }

    public Integer getUserId() {
        return level;
    }

    public Boolean getRoundInfo() {
        return active;
    }

    public Boolean getCardsInfo() {
        return verified;
    }

    public String getCards() {
        return email;
    }

    public Integer getTurnIndex() {
        return balance;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // This object is passed both as the message to fill and as its schema, since the class is
        // its own schema.
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<ThrownCard> schema() {
        return defaultInstance;
    }

    public ThrownCard newInstance() {
        return new ThrownCard();
    }

    /**
     * Always true, so every message counts as complete whatever fields are null.
     */
    public boolean isEqualTo(ThrownCard message) {
        return true;
    }

    /**
     * Reads until field 0; later values of a scalar field overwrite earlier ones, and field 1
     * merges into any existing owner.
     */
    public void mergeFrom(m input, ThrownCard message) throws IOException {
        // field number 0 ends the message
        for (int number = input.a(this);; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                // owner
                case 1:
                    message.owner = input.a(message.owner, Roster.schema());
                    break;
                // username
                case 2:
                    message.username = input.k();
                    break;
                // level
                case 3:
                    message.level = input.f();
                    break;
                // active
                case 4:
                    // Stored boxed, so a message without field 4 leaves active null rather than
                    // false.
                    message.active = input.g();
                    break;
                // verified
                case 5:
                    message.verified = input.g();
                    break;
                // email
                case 6:
                    message.email = input.k();
                    break;
                // balance
                case 7:
                    message.balance = input.f();
                    break;
                // Unknown numbers are skipped rather than treated as errors.
                default:
                    input.a(number, this);
            }
        }
    }

    /**
     * Null fields are left out, so false booleans are written but unset ones are not.
     */
    public void writeFields(p output, ThrownCard message) throws IOException {
        // Field numbers here must match the cases in mergeFrom, or a round trip lands values in
        // the wrong fields.
        if (message.owner != null)
            output.a(1, message.owner, Roster.schema(), false);

        if (message.username != null)
            output.a(2, message.username, false);

        // intValue and booleanValue run only after the null check, so an unset field never throws
        // on unboxing.
        if (message.level != null)
            output.a(3, message.level.intValue(), false);

        if (message.active != null)
            output.a(4, message.active.booleanValue(), false);

        if (message.verified != null)
            output.a(5, message.verified.booleanValue(), false);

        if (message.email != null)
            output.a(6, message.email, false);

        if (message.balance != null)
            output.a(7, message.balance.intValue(), false);
    }
}
