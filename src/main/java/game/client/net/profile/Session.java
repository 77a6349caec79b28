/*
 * Maps a three-field message (a nested Roster, a string and an integer) to and from the io.b
 * reader and writer, with the class acting as its own schema through INSTANCE. The a(...) and e()
 * methods cast their arguments and forward to readFields, writeFields, accepts and create. Reading
 * stops at field number 0.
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

public final class Session implements v, Externalizable {

    static final Session INSTANCE = new Session();

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Session) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Session) message));
    }

    /**
     * The cast runs first, so a non-Session throws ClassCastException; any Session is accepted.
     */
    public boolean a(Object message) {
        return accepts((Session) message);
    }

    public Object e() {
        return create();
    }

    private Roster detail;
    public Roster getResult() {
        return detail;
    }

    private String token;
    public String getCards() {
        return token;
    }

    private Integer expiry;
    public Integer getTurnIndex() {
        return expiry;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<Session> schema() {
        return INSTANCE;
    }

    public Session create() {
        return new Session();
    }

    public boolean accepts(Session message) {
        return true;
    }

    public void readFields(m input, Session message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    // Passes the current detail, null at first, to the reader along with Roster's
                    // schema, and stores the returned value.
                    message.detail = input.a(message.detail, Roster.schema());
                    break;
                case  2:
                    message.token = input.k();
                    break;
                case  3:
                    message.expiry = input.f();
                    break;
                default:
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Session message) throws IOException {
        // Fields are written only when non-null, in order 1 to 3. Unset ones are left out and read
        // back as null.
        if (message.detail != null)
            output.a(1, message.detail, Roster.schema(), false);

        if (message.token != null)
            output.a(2, message.token, false);

        if (message.expiry != null)
            output.a(3, message.expiry, false);
    }

}
