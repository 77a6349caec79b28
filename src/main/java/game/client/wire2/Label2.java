/*
 * Holds an optional String text (number 1) and Integer count (number 2), with the code that fills
 * them from an m and writes them to a p. mergeFrom runs until input yields 0. writeTo omits null
 * fields. The class implements v itself, and its schema() is an instance method that returns the
 * shared DEFAULT_INSTANCE.
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Label2 implements v, Externalizable {

    public String getText() {
        return text;
    }

    public Integer getCount() {
        return count;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Java serialization calls this on an instance made through the public no-argument
		// constructor, which is required by Externalizable.
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private String text;
    private Integer count;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Label2) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Label2) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Label2) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public v<Label2> schema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Label2 newInstance()
    {
        return new Label2();
    }

    public boolean isInitialized(Label2 message)
    {
        // Nothing is required, so this returns true for any Label2.
        return true;
    }

    public void mergeFrom(m input, Label2 message) throws IOException
    {
        // A repeated number overwrites: if number 2 arrives twice, count holds the second value.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.text = input.k();
                    break;
                case 2:
                    message.count = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Label2 message) throws IOException
    {
        // If text is null and count is set, only number 2 is written.
        if(message.text != null)
             output.a(1, message.text, false);

        if(message.count != null)
             output.a(2, message.count.intValue(), false);

    }

    static final Label2 DEFAULT_INSTANCE = new Label2();


}
