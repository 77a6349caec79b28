/*
 * Holds three optional strings and carries its own encoding: the static SCHEMA instance is the v
 * returned by getSchema. Its a and e overrides cast the Object argument to AddressInfo and
 * delegate to mergeFrom, writeTo, isInitialized and newInstance. mergeFrom fills fields by number
 * 1 to 3 until input.a(this) yields 0, and writeTo emits the same numbers for each non-null field.
 * Java serialization goes through readExternal and writeExternal, which pass the stream to h.a.
 */
package game.client.wire;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class AddressInfo implements v, Externalizable {
    /**
     * Shared instance handed out by getSchema and used for its methods; mergeFrom and writeTo act
     * on their message argument, not on this.
     */
    static final AddressInfo SCHEMA = new AddressInfo();
    private String district;
    private String province;
    private String street;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (AddressInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (AddressInfo) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((AddressInfo) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<AddressInfo> getSchema() {
        return SCHEMA;
    }

    public String getStreet() {
        return this.street;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getProvince() {
        return this.province;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // Requires the exact same class, then compares all three strings with Objects.equals,
            // so two nulls match: two instances with only street set to the same text are equal.
            if (o != null && getClass() == o.getClass()) {
                AddressInfo that = (AddressInfo) o;
                return Objects.equals(this.street, that.street) && Objects.equals(this.district, that.district) && Objects.equals(this.province, that.province);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.street, this.district, this.province);
    }

    public void readExternal(ObjectInput input) throws IOException {
        // This instance goes in both of the last two argument positions, being both the object and
        // its own v.
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public AddressInfo newInstance() {
        return new AddressInfo();
    }

    public boolean isInitialized(AddressInfo message) {
        return true;
    }

    /**
     * Merges into message instead of creating one: a field whose number never appears keeps its
     * old value, and a number seen twice keeps the later string.
     */
    public void mergeFrom(m input, AddressInfo message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.street = input.k();
                    break;
                case 2:
                    message.district = input.k();
                    break;
                case 3:
                    message.province = input.k();
                    break;
                // Any other number is handed back to input.a together with this schema, and the
                // loop then reads the next number.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    public void writeTo(p output, AddressInfo message) throws IOException {
        // Null fields are left out of the output, so a copy decoded by mergeFrom into a new
        // instance has null there too.
        if (message.street != null) {
            output.a(1, message.street, false);
        }
        if (message.district != null) {
            output.a(2, message.district, false);
        }
        if (message.province != null) {
            output.a(3, message.province, false);
        }
    }
}
