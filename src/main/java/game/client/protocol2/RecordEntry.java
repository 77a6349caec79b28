/*
 * Holds one entry of nine optional values under field numbers 1 to 9: an int id, a long time, a
 * boolean flag and six more ints. They are read from an m input and written to a p output. Unlike
 * the sibling records, it exposes its shared DEFAULT through the static getSchema, which LogRecord
 * uses to read and write each list element. The untyped a methods cast and forward to the typed
 * ones, and Java serialization goes through h.a.
 */
package game.client.protocol2;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class RecordEntry implements v, Externalizable {

    /**
     * Single instance handed out by getSchema. LogRecord passes it for every element, so one
     * object serves as the schema for all entries.
     */
    static final RecordEntry DEFAULT = new RecordEntry();

    /**
     * Boxed so that null means not present, and mergeFrom only touches the fields whose numbers it
     * reads.
     */
    private Integer playerId;
    private Long serverTime;
    private Boolean online;
    private Integer rank;
    private Integer score;
    private Integer kills;
    private Integer deaths;
    private Integer assists;
    private Integer ping;

    public RecordEntry() {

    }

    // untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RecordEntry) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RecordEntry) message);
    }

    @Override
    public boolean a(Object message) {
        return isValid((RecordEntry) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public RecordEntry newInstance() {
        return new RecordEntry();
    }

    public boolean isValid(RecordEntry message) {
        return true;
    }

    public void mergeFrom(m input, RecordEntry message) throws IOException {
        // Reads numbers until it gets 0. For example, 1, 3, 0 sets playerId and online on message
        // and leaves the other seven fields unchanged.
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.playerId = input.f();
                    break;
                case 2:
                    // serverTime is the only long field, so it is read with g_ and written with
                    // longValue.
                    message.serverTime = input.g_();
                    break;
                case 3:
                    // online is the only Boolean field, so it is read through g and written with
                    // booleanValue.
                    message.online = input.g();
                    break;
                case 4:
                    message.rank = input.f();
                    break;
                case 5:
                    message.score = input.f();
                    break;
                case 6:
                    message.kills = input.f();
                    break;
                case 7:
                    message.deaths = input.f();
                    break;
                case 8:
                    message.assists = input.f();
                    break;
                case 9:
                    message.ping = input.f();
                    break;
                default:
                    // Unmatched numbers, including 10 and above, go to input.a with this, and the
                    // loop goes on.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, RecordEntry message) throws IOException {
        // Emits only non-null fields, in ascending order from 1 to 9. An online value of false is
        // still written, because only null is skipped.
        if(message.playerId != null)
            output.a(1, message.playerId.intValue(), false);

        if(message.serverTime != null)
            output.a(2, message.serverTime.longValue(), false);

        if(message.online != null)
            output.a(3, message.online.booleanValue(), false);

        if(message.rank != null)
            output.a(4, message.rank.intValue(), false);

        if(message.score != null)
            output.a(5, message.score.intValue(), false);

        if(message.kills != null)
            output.a(6, message.kills.intValue(), false);

        if(message.deaths != null)
            output.a(7, message.deaths.intValue(), false);

        if(message.assists != null)
            output.a(8, message.assists.intValue(), false);

        if(message.ping != null)
            output.a(9, message.ping.intValue(), false);
    }

    /**
     * Static so that LogRecord can get the schema without holding a RecordEntry instance.
     */
    public static v<RecordEntry> getSchema() {
        return DEFAULT;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Boolean getOnline() {
        return online;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getKills() {
        return kills;
    }

    public Integer getDeaths() {
        return deaths;
    }

    public Integer getAssists() {
        return assists;
    }

    public Integer getPing() {
        return ping;
    }
}
