/*
 * Holds an account's six optional numeric values and moves them to and from a numbered-field
 * stream. mergeFrom reads numbers from input and fills the matching field. writeTo emits each
 * non-null field under the same number. The one-letter overrides route untyped calls to these
 * typed methods. parser() returns DEFAULT_INSTANCE, which other types hand over to read or write
 * nested AccountRecord entries, as AccountRecordList does. readExternal and writeExternal give the
 * stream and this instance to h.a.
 */
package game.client.net.account;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class AccountRecord implements v, Externalizable {

    /**
     * Returned by parser(). AccountRecordList passes it along when it reads or writes nested
     * entries, so it is shared by every such call.
     */
    static final AccountRecord DEFAULT_INSTANCE = new AccountRecord();


    /**
     * Every field is boxed so that null can mean the value never arrived. writeTo leaves out null
     * fields, and mergeFrom changes a field only when that field's number is read.
     */
    private Integer level;

    private Long createdAt;

    private Long updatedAt;

    private Long expiresAt;

    private Long lastSeenAt;

    private Integer rank;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (AccountRecord) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (AccountRecord) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((AccountRecord) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public static v<AccountRecord> parser() {
        return DEFAULT_INSTANCE;
    }


    public Integer getLevel() {
        return level;
    }


    public Long getCreatedAt() {
        return createdAt;
    }


    public Long getUpdatedAt() {
        return updatedAt;
    }


    public Long getExpiresAt() {
        return expiresAt;
    }


    public Long getLastSeenAt() {
        return lastSeenAt;
    }


    public Integer getRank() {
        return rank;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    public AccountRecord newInstance() {
        return new AccountRecord();
    }

    public boolean isInitialized(AccountRecord message) {
        return true;
    }

    public void mergeFrom(m input, AccountRecord message) throws IOException {
        // Loops until input.a(this) yields 0, and each number selects one field, so the numbers 1
        // to 6 must keep matching writeTo. A number that appears twice overwrites the earlier
        // value: reading 6 with 3 and then 6 with 5 leaves rank at 5.
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.level = input.f();
                    break;
                case 2:
                    message.createdAt = input.g_();
                    break;
                case 3:
                    message.updatedAt = input.g_();
                    break;
                // Fields 4 and 5 are read with input.j() and written with output.b. Fields 2 and 3
                // use input.g_() and output.a. Keep each field's read and write calls paired when
                // editing.
                case 4:
                    message.expiresAt = input.j();
                    break;
                case 5:
                    message.lastSeenAt = input.j();
                    break;
                case 6:
                    message.rank = input.f();
                    break;
                // Numbers outside 1 to 6 are handed to input.a(number, this) instead of ending the
                // loop.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, AccountRecord message) throws IOException {
        // Writes go in field-number order, and only non-null fields are written, so a record with
        // just rank set emits only item 6.
        if (message.level != null)
            output.a(1, message.level.intValue(), false);
        if (message.createdAt != null)
            output.a(2, message.createdAt.longValue(), false);
        if (message.updatedAt != null)
            output.a(3, message.updatedAt.longValue(), false);
        if (message.expiresAt != null)
            output.b(4, message.expiresAt.longValue(), false);
        if (message.lastSeenAt != null)
            output.b(5, message.lastSeenAt.longValue(), false);
        if (message.rank != null)
            output.a(6, message.rank.intValue(), false);
    }

}
