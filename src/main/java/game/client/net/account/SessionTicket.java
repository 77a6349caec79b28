/*
 * Carries an optional integer code and an optional string name through the numbered stream format.
 * mergeFrom reads them under numbers 1 and 2, and writeTo writes whichever of them are non-null.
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

public final class SessionTicket implements v, Externalizable {

    static final SessionTicket DEFAULT_INSTANCE = new SessionTicket();

    /**
     * Both fields stay null until read. writeTo skips only null, so an empty name is still
     * written.
     */
    private Integer code;
    private String name;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (SessionTicket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SessionTicket) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((SessionTicket) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public Integer getCode() {
        return code;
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




    public v<SessionTicket> parser() {
        return DEFAULT_INSTANCE;
    }

    public SessionTicket newInstance() {
        return new SessionTicket();
    }

    public boolean isInitialized(SessionTicket message) {
        return true;
    }

    public void mergeFrom(m input, SessionTicket message) throws IOException {
        // Reads until input.a(this) returns 0. A later copy of number 1 or 2 replaces the earlier
        // value, and any other number is passed to input.a(number, this).
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.code = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * These numbers must match the cases in mergeFrom: code is 1 and name is 2, and each is
     * written only when non-null.
     */
    public void writeTo(p output, SessionTicket message) throws IOException {
        if (message.code != null)
            output.a(1, message.code.intValue(), false);
        if (message.name != null)
            output.a(2, message.name, false);
    }

}
