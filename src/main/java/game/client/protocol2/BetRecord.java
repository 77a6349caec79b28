/*
 * Holds eight optional numeric stats and moves them between an m input and a p output under field
 * numbers 1 to 8. The class is both the data holder and its own v implementation. The untyped a
 * methods cast and forward to mergeFrom, writeTo and isValid, while e and newInstance build empty
 * records. Java serialization goes through h.a with this object in both argument positions.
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

public final class BetRecord implements v, Externalizable {

    /**
     * Shared instance returned by cachedSchema, so every record reports the same schema object.
     */
    static final BetRecord DEFAULT = new BetRecord();

    /**
     * Each field is boxed so that null can mean absent: writeTo skips nulls, and mergeFrom leaves
     * a field untouched when its number does not arrive.
     */
    private Integer hp;
    private Integer mp;
    private Integer attack;
    private Integer defense;
    private Long experience;
    private Integer speed;
    private Integer agility;
    private Integer gold;

    public BetRecord() {

    }

    // untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if message is any other type.
        mergeFrom(input, (BetRecord) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BetRecord) message);
    }

    @Override
    public boolean a(Object message) {
        return isValid((BetRecord) message);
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

    public v<BetRecord> cachedSchema() {
        return DEFAULT;
    }

    public BetRecord newInstance() {
        return new BetRecord();
    }

    public boolean isValid(BetRecord message) {
        return true;
    }

    public void mergeFrom(m input, BetRecord message) throws IOException {
        // Asks input for the next field number after each one is handled, and 0 ends the merge.
        // Values land on message, not this, and a number seen twice overwrites the earlier value.
        // Example: numbers 1, 5, 0 set hp and experience and then return, leaving the other six
        // fields as they were.
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.hp = input.f();
                    break;
                case 2:
                    message.mp = input.f();
                    break;
                case 3:
                    message.attack = input.f();
                    break;
                case 4:
                    message.defense = input.f();
                    break;
                case 5:
                    // Field 5 is the only long here, so it is read with g_ rather than f and
                    // written with longValue.
                    message.experience = input.g_();
                    break;
                case 6:
                    message.speed = input.f();
                    break;
                case 7:
                    message.agility = input.f();
                    break;
                case 8:
                    message.gold = input.f();
                    break;
                default:
                    // Numbers outside 1 to 8 are handed back to input along with this, and the
                    // loop carries on.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, BetRecord message) throws IOException {
        // Only non-null fields are written, in ascending number order, so a record with just gold
        // set writes a single field, number 8.
        if(message.hp != null)
            output.a(1, message.hp.intValue(), false);

        if(message.mp != null)
            output.a(2, message.mp.intValue(), false);

        if(message.attack != null)
            output.a(3, message.attack.intValue(), false);

        if(message.defense != null)
            output.a(4, message.defense.intValue(), false);

        if(message.experience != null)
            output.a(5, message.experience.longValue(), false);

        if(message.speed != null)
            output.a(6, message.speed.intValue(), false);

        if(message.agility != null)
            output.a(7, message.agility.intValue(), false);

        if(message.gold != null)
            output.a(8, message.gold.intValue(), false);
    }

    public Integer getHp() {
        return hp;
    }

    public Integer getMp() {
        return mp;
    }

    public Integer getAttack() {
        return attack;
    }

    public Integer getDefense() {
        return defense;
    }

    public Long getExperience() {
        return experience;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getAgility() {
        return agility;
    }

    public Integer getGold() {
        return gold;
    }
}
