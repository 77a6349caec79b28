/*
 * Holds twelve optional user fields and acts as its own v through the static SCHEMA; the a and e
 * overrides cast and delegate to mergeFrom, writeTo, isInitialized and newInstance. Values enter
 * through the setters or through mergeFrom, and no getters exist, so values leave only through
 * writeTo, equals, hashCode or Java serialization. Numbers run userId 1, name 2, email 3, phone 4,
 * level 5, rank 6, country 7, timestamp 8, address 9, city 10, region 11, zipCode 12 in both
 * directions. getSchema is an instance method here.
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

public final class UserInfo implements v, Externalizable {
    static final UserInfo SCHEMA = new UserInfo();
    private String address;
    private String city;
    private String country;
    private String email;
    private Integer level;
    private String phone;
    private Integer rank;
    private String region;
    private Long timestamp;
    private Integer userId;
    private String zipCode;
    private String name;

    /**
     * Externalizable needs a public no-argument constructor to rebuild the object when reading.
     */
    public UserInfo() {}

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (UserInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (UserInfo) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((UserInfo) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Setters store the value as given, null included; a field set back to null is then left out
     * by writeTo.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public boolean equals(Object o) {
        // Same instance is equal at once; otherwise the exact class must match and all twelve
        // fields compare with Objects.equals.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        return Objects.equals(userId, userInfo.userId) &&
                Objects.equals(name, userInfo.name) &&
                Objects.equals(email, userInfo.email) &&
                Objects.equals(phone, userInfo.phone) &&
                Objects.equals(level, userInfo.level) &&
                Objects.equals(rank, userInfo.rank) &&
                Objects.equals(country, userInfo.country) &&
                Objects.equals(timestamp, userInfo.timestamp) &&
                Objects.equals(address, userInfo.address) &&
                Objects.equals(city, userInfo.city) &&
                Objects.equals(region, userInfo.region) &&
                Objects.equals(zipCode, userInfo.zipCode);
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals, so equal objects hash alike.
        return Objects.hash(userId, name, email, phone, level, rank, country, timestamp, address, city, region, zipCode);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // This instance is passed twice, both as the object and as its own v.
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }

    public v<UserInfo> getSchema() {
        return SCHEMA;
    }

    public UserInfo newInstance() {
        return new UserInfo();
    }

    public boolean isInitialized(UserInfo message) {
        return true;
    }

    public void mergeFrom(m input, UserInfo message) throws IOException {
        // The loop header reads the first number and reads the next after each case; number 0
        // returns, ending the merge.
        for (int number = input.a(this);; number = input.a(this))
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.userId = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.email = input.k();
                    break;
                case 4:
                    message.phone = input.k();
                    break;
                case 5:
                    message.level = input.f();
                    break;
                case 6:
                    message.rank = input.f();
                    break;
                case 7:
                    message.country = input.k();
                    break;
                case 8:
                    // timestamp is the only Long here and reads through input.g_(); the other
                    // Integer fields use input.f() and strings input.k().
                    message.timestamp = input.g_();
                    break;
                case 9:
                    message.address = input.k();
                    break;
                case 10:
                    message.city = input.k();
                    break;
                case 11:
                    message.region = input.k();
                    break;
                case 12:
                    message.zipCode = input.k();
                    break;
                default:
                    // Last branch, so no break is needed; unmatched numbers go to input.a with
                    // this schema.
                    input.a(number, this);
            }
    }

    /**
     * Each non-null field is written under its number in ascending order; for example a UserInfo
     * with only userId 7 and city set writes numbers 1 and 10 only.
     */
    public void writeTo(p output, UserInfo message) throws IOException {
        if (message.userId != null) output.a(1, message.userId.intValue(), false);
        if (message.name != null) output.a(2, message.name, false);
        if (message.email != null) output.a(3, message.email, false);
        if (message.phone != null) output.a(4, message.phone, false);
        if (message.level != null) output.a(5, message.level.intValue(), false);
        if (message.rank != null) output.a(6, message.rank.intValue(), false);
        if (message.country != null) output.a(7, message.country, false);
        // longValue is reached only after the null check, so an unset timestamp is skipped rather
        // than throwing.
        if (message.timestamp != null) output.a(8, message.timestamp.longValue(), false);
        if (message.address != null) output.a(9, message.address, false);
        if (message.city != null) output.a(10, message.city, false);
        if (message.region != null) output.a(11, message.region, false);
        if (message.zipCode != null) output.a(12, message.zipCode, false);
    }
}
