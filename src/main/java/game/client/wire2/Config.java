/*
 * Holds five optional fields (two Integers, a Long, a Boolean and a nested EntryList) together
 * with the code that fills them from an m and writes them to a p. mergeFrom takes numbers from
 * input until it gets 0 and stores each known number's value in its field. writeTo emits every
 * non-null field under the same number: 1 retries, 2 interval, 3 limit, 4 verbose, 5 policy.
 * Because Config implements v itself, the shared DEFAULT_INSTANCE acts as its schema.
 */
package game.client.wire2;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Config implements v, Externalizable {

    public Integer getRetries() {
        return retries;
    }

    public Long getInterval() {
        return interval;
    }

    public Integer getLimit() {
        return limit;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public EntryList getPolicy() {
        return policy;
    }

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Java serialization calls this to rebuild an instance, and Externalizable needs a public
		// no-argument constructor, which the implicit default constructor supplies.
		io.b.h.a(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		io.b.h.a(out, this, this);
	}

    private Integer retries;
    private Long interval;
    private Integer limit;
    private Boolean verbose;
    private EntryList policy;

    @Override
    public void a(m input, Object message) throws IOException
    {
        mergeFrom(input, (Config) message);
    }

    @Override
    public void a(p output, Object message) throws IOException
    {
        writeTo(output, (Config) message);
    }

    @Override
    public boolean a(Object message)
    {
        return isInitialized((Config) message);
    }

    @Override
    public Object e()
    {
        return newInstance();
    }

    public v<Config> schema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Config newInstance()
    {
        return new Config();
    }

    public boolean isInitialized(Config message)
    {
        // No field is required, so this returns true even when every field is null.
        return true;
    }

    public void mergeFrom(m input, Config message) throws IOException
    {
        // Only a 0 ends this loop. If number 1 arrives twice, the second input.f() result replaces
        // the first in retries.
        for(int number = input.a(this);; number = input.a(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.retries = input.f();
                    break;
                case 2:
                    message.interval = input.g_();
                    break;
                case 3:
                    message.limit = input.f();
                    break;
                case 4:
                    message.verbose = input.g();
                    break;
                case 5:
                    // The current policy goes in as the first argument, and the returned object
                    // replaces it.
                    message.policy = input.a(message.policy, EntryList.schema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(io.b.p output, Config message) throws IOException
    {
        // Null fields are skipped, so a Config with only retries set writes just number 1, and
        // reading it back leaves the other four fields null.
        if(message.retries != null)
             output.a(1, message.retries.intValue(), false);

        if(message.interval != null)
             output.a(2, message.interval.longValue(), false);

        if(message.limit != null)
             output.a(3, message.limit.intValue(), false);

        if(message.verbose != null)
             output.a(4, message.verbose.booleanValue(), false);

        if(message.policy != null)
             output.a(5, message.policy, EntryList.schema(), false);

    }

    /**
     * This is the object that schema() returns, so one instance serves every Config message.
     */
    static final Config DEFAULT_INSTANCE = new Config();


}
