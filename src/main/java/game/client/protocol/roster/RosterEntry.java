/*
 * Holds one roster record of ten optional boxed fields and moves it to and from a stream of
 * numbered fields. Reading goes through readFields, which loops over field numbers from the input
 * and stores each value in the matching field; writing goes through writeFields, which emits only
 * the non-null fields under the same numbers. The a and e overrides cast their Object argument and
 * forward to the typed methods, and the static PROTOTYPE is what serializer hands out, for example
 * to RosterEntryList. Java serialization reuses the same path through h.a.
 */
package game.client.protocol.roster;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

public final class RosterEntry implements v, java.io.Externalizable {
    
    /**
     * One shared instance returned by serializer; readFields and writeFields act on their pResult
     * argument rather than on this, so this single object can serve every message.
     */
    static final RosterEntry PROTOTYPE = new RosterEntry();
    
    /**
     * Every field is boxed so that null can mean absent; there are no setters and the fields are
     * assigned only in readFields, so an instance from newInstance stays all null until it is read
     * into.
     */
    private Integer code;

    private String title;

    private String subtitle;

    private Long created;

    private Boolean active;

    private Boolean verified;

    private String street;

    private String city;

    private String country;

    private Long updated;

    @Override
    public void a(m input, Object message) throws java.io.IOException {
        readFields(input, (RosterEntry) message);
    }

    @Override
    public void a(p output, Object message) throws java.io.IOException {
        writeFields(output, (RosterEntry) message);
    }

    @Override
    public boolean a(Object message) {
        return accepts((RosterEntry) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<RosterEntry> serializer() {
        return PROTOTYPE;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Long getCreated() {
        return created;
    }
    
    public Boolean getActive() {
        return active;
    }

    public Boolean getVerified() {
        return verified;
    }
    
    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
    
    public Long getUpdated() {
        return updated;
    }

    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException {
        // Passes this object as both arguments; Externalizable needs a public no-argument
        // constructor, which the class has implicitly because it declares none.
        h.a(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        h.a(out, this, this);
    }

    // message method

    public RosterEntry newInstance() {
        return new RosterEntry();
    }

    public boolean accepts(RosterEntry pResult) {
        return true;
    }

    public void readFields(m pInput, RosterEntry pResult) throws java.io.IOException {
        // reads fields until the input reports field number 0
        for (int number = pInput.a(this);; number = pInput.a(this)) {
            // Case numbers must match those used in writeFields; for example a title written under
            // 2 comes back through case 2 into title. If a number appears twice in the input, the
            // later value overwrites the earlier one.
            switch (number) {
                case 0:
                    return;
                case 1: {
                    pResult.code = pInput.f();
                    break;
                }
                case 2: {
                    pResult.title = pInput.k();
                    break;
                }
                case 3: {
                    pResult.subtitle = pInput.k();
                    break;
                }
                case 4: {
                    pResult.created = pInput.g_();
                    break;
                }
                case 5: {
                    pResult.active = pInput.g();
                    break;
                }
                case 6: {
                    pResult.verified = pInput.g();
                    break;
                }
                case 7: {
                    pResult.street = pInput.k();
                    break;
                }
                case 8: {
                    pResult.city = pInput.k();
                    break;
                }
                case 9: {
                    pResult.country = pInput.k();
                    break;
                }
                case 10: {
                    pResult.updated = pInput.g_();
                    break;
                }
                
                // A number with no case here, such as 11, is passed back to pInput.a together with
                // this schema, and the loop then continues.
                default:
                    pInput.a(number, this);
            }
        }
    }

    /**
     * Null fields are not written at all, so reading the output into a fresh instance leaves them
     * null; an entry with only code set to 7 writes just field 1.
     */
    public void writeFields(p pOutput, RosterEntry pResult) throws java.io.IOException {
        if (pResult.code != null) {
            pOutput.a(1, pResult.code.intValue(), false);
        }
        if (pResult.title != null) {
            pOutput.a(2, pResult.title, false);
        }
        if (pResult.subtitle != null) {
            pOutput.a(3, pResult.subtitle, false);
        }
        if (pResult.created != null) {
            pOutput.a(4, pResult.created.longValue(), false);
        }
        if (pResult.active != null) {
            pOutput.a(5, pResult.active.booleanValue(), false);
        }
        if (pResult.verified != null) {
            pOutput.a(6, pResult.verified.booleanValue(), false);
        }
        if (pResult.street != null) {
            pOutput.a(7, pResult.street, false);
        }
        if (pResult.city != null) {
            pOutput.a(8, pResult.city, false);
        }
        if (pResult.country != null) {
            pOutput.a(9, pResult.country, false);
        }
        if (pResult.updated != null) {
            pOutput.a(10, pResult.updated.longValue(), false);
        }
    }

}
