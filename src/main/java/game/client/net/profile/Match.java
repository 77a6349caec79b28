/*
 * Maps a six-field message to and from the io.b reader and writer: a nested Roster, two integers,
 * a repeated Tag list, a boolean and a string. The class is its own schema. readFields fills the
 * passed message until field number 0, and writeFields emits the non-null fields in number order.
 * The a(...) and e() methods cast their arguments and forward to these.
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
import java.util.ArrayList;
import java.util.List;

public final class Match implements v, Externalizable {

    static final Match INSTANCE = new Match();

    public void a(m reader, Object message) throws IOException {
        readFields(reader, ((Match) message));
    }

    public void a(p writer, Object message) throws IOException {
        writeFields(writer, ((Match) message));
    }

    public boolean a(Object message) {
        return accepts((Match) message);
    }

    public Object e() {
        return create();
    }

    private Roster arena;
    public Roster getResult() {
        return arena;
    }

    private Integer round;
    public Integer getResultCode() {
        return round;
    }

    private List<Tag> players;
    public List<Tag> getPhomSets() {
        return players;
    }

    private Boolean finished;
    public Boolean getCardsInfo() {
        return finished;
    }

    private String summary;
    public String getCards() {
        return summary;
    }

    private Integer duration;
    public Integer getTurnIndex() {
        return duration;
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<Match> schema() {
        return INSTANCE;
    }

    public Match create() {
        return new Match();
    }

    public boolean accepts(Match message) {
        return true;
    }

    public void readFields(m input, Match message) throws IOException {
        // field number 0 marks the end of the message
        for (int number = input.a(this); ; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case  1:
                    // Hands the current arena, null on the first occurrence, to the reader with
                    // Roster's schema and keeps the result.
                    message.arena = input.a(message.arena, Roster.schema());
                    break;
                case  2:
                    message.round = input.f();
                    break;
                case  3:
                    // A Tag is read from a null start for each field-3 occurrence and appended.
                    // The list is created lazily, so no field 3 leaves players null.
                    if (message.players == null)
                        message.players = new ArrayList<Tag>();
                    message.players.add(input.a(null, Tag.schema()));
                    break;
                case  4:
                    message.finished = input.g();
                    break;
                case  5:
                    message.summary = input.k();
                    break;
                case  6:
                    message.duration = input.f();
                    break;
                default:
                    // Unlisted numbers, for example 7, go to input.a(number, this), and the loop
                    // goes on.
                    input.a(number, this);
            }
    }

    public void writeFields(p output, Match message) throws IOException {
        if (message.arena != null)
            output.a(1, message.arena, Roster.schema(), false);

        if (message.round != null)
            output.a(2, message.round, false);

        if (message.players != null) {
            for (Tag players : message.players) {
                // Null Tags are skipped, so players [a, null] writes one field 3 and reads back as
                // [a].
                if (players != null)
                    output.a(3, players, Tag.schema(), true);
            }
        }

        // A null finished is omitted rather than written as false, so it reads back as null.
        if (message.finished != null)
            output.a(4, message.finished, false);

        if (message.summary != null)
            output.a(5, message.summary, false);

        if (message.duration != null)
            output.a(6, message.duration, false);
    }

}
