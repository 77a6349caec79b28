/*
 * Wraps an ordered list of AccountRecord entries for the same numbered stream format. Each entry
 * is written under number 1, and every number-1 item read back is appended as a new record. Nested
 * entries go through AccountRecord.parser(), so AccountRecord alone defines the element layout.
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
import java.util.ArrayList;
import java.util.List;

public final class AccountRecordList implements v, Externalizable {

    static final AccountRecordList DEFAULT_INSTANCE = new AccountRecordList();


    /**
     * Stays null until the first entry is read. An empty list writes nothing, so after a write and
     * a read it comes back as null.
     */
    private List<AccountRecord> records;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (AccountRecordList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (AccountRecordList) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((AccountRecordList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public List<AccountRecord> getRecords() {
        return records;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    /**
     * This is an instance method, unlike AccountRecord.parser(), so a caller needs an
     * AccountRecordList object to reach the shared one.
     */
    public v<AccountRecordList> parser() {
        return DEFAULT_INSTANCE;
    }

    public AccountRecordList newInstance() {
        return new AccountRecordList();
    }

    public boolean isInitialized(AccountRecordList message) {
        return true;
    }

    public void mergeFrom(m input, AccountRecordList message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, so a message with no number-1 items leaves
                    // records null. Entries are appended in arrival order and duplicates are kept.
                    // input.a receives null rather than an existing record, and the returned
                    // object is appended.
                    if (message.records == null)
                        message.records = new ArrayList<AccountRecord>();
                    message.records.add(input.a(null, AccountRecord.parser()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, AccountRecordList message) throws IOException {
        if (message.records != null) {
            for (AccountRecord obj : message.records) {
                // Null elements are skipped, so [r1, null, r2] is written as two entries and reads
                // back with two elements. The trailing true matches the other list field in these
                // files, while single-valued fields pass false.
                if (obj != null)
                    output.a(1, obj, AccountRecord.parser(), true);
            }
        }
    }

}
