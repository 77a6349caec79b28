/*
 * Holds a record of twelve optional fields (strings, Integer, Long and Boolean) and acts as its
 * own v through the static SCHEMA returned by getSchema. The a and e overrides cast their Object
 * argument and delegate to mergeFrom, writeTo, isInitialized and newInstance. mergeFrom reads
 * numbers from input.a(this) until 0 and stores each known one in its field, while writeTo writes
 * every non-null field under the same number; numbers 11 and 12 are used by neither. The
 * fieldNumbers table holds the same name-to-number pairs as the switch, and Java serialization
 * routes through h.a.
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
import java.util.HashMap;
import java.util.Objects;

public final class AuthResponse implements v, Externalizable {
    /**
     * Shared instance returned by getSchema; its own fields are not what mergeFrom or writeTo
     * touch, they work on the message argument.
     */
    static final AuthResponse SCHEMA = new AuthResponse();
    // Field name to wire field number.
    private static final HashMap<String, Integer> fieldNumbers = new HashMap<>();
    /**
     * Declaration order is unrelated to the wire numbers, which come only from the cases in
     * mergeFrom and the calls in writeTo.
     */
    private Long coin;
    private String fullname;
    private Boolean giftCodeDisabled;
    private String username;
    private String mobile;
    private String avatar;
    private Integer jar;
    private Long gold;
    private String sessionId;
    private Long fbId;
    private Boolean transferXuDisabled;
    private Integer userId;

    static {
        // These pairs match the cases in mergeFrom and the numbers in writeTo; a number changed in
        // one place has to be changed in all three.
        fieldNumbers.put("sessionId", 1);
        fieldNumbers.put("userId", 2);
        fieldNumbers.put("username", 3);
        fieldNumbers.put("fullname", 4);
        fieldNumbers.put("gold", 5);
        fieldNumbers.put("coin", 6);
        fieldNumbers.put("avatar", 7);
        fieldNumbers.put("fbId", 8);
        fieldNumbers.put("mobile", 9);
        fieldNumbers.put("jar", 10);
        fieldNumbers.put("transferXuDisabled", 13);
        fieldNumbers.put("giftCodeDisabled", 14);
    }

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (AuthResponse) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (AuthResponse) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((AuthResponse) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<AuthResponse> getSchema() {
        return SCHEMA;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getUsername() {
        return this.username;
    }

    public String getFullname() {
        return this.fullname;
    }

    public Long getGold() {
        return this.gold;
    }

    public Long getCoin() {
        return this.coin;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Long getFbId() {
        return this.fbId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Integer getJar() {
        return this.jar;
    }

    public Boolean getTransferXuDisabled() {
        return this.transferXuDisabled;
    }

    public Boolean getGiftCodeDisabled() {
        return this.giftCodeDisabled;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // All twelve fields are compared with Objects.equals after an exact class check, so an
            // unset field only matches another unset field.
            if (o != null && getClass() == o.getClass()) {
                AuthResponse that = (AuthResponse) o;
                return Objects.equals(this.sessionId, that.sessionId) && Objects.equals(this.userId, that.userId) && Objects.equals(this.username, that.username) && Objects.equals(this.fullname, that.fullname) && Objects.equals(this.gold, that.gold) && Objects.equals(this.coin, that.coin) && Objects.equals(this.avatar, that.avatar) && Objects.equals(this.fbId, that.fbId) && Objects.equals(this.mobile, that.mobile) && Objects.equals(this.jar, that.jar) && Objects.equals(this.transferXuDisabled, that.transferXuDisabled) && Objects.equals(this.giftCodeDisabled, that.giftCodeDisabled);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.sessionId, this.userId, this.username, this.fullname, this.gold, this.coin, this.avatar, this.fbId, this.mobile, this.jar, this.transferXuDisabled, this.giftCodeDisabled);
    }

    public String toString() {
        // Unset fields print as null; the prefix is fixed text and does not follow a class rename.
        return "PB_Auth_Response{sessionId=" + this.sessionId + ", userId=" + this.userId + ", username=" + this.username + ", fullname=" + this.fullname + ", gold=" + this.gold + ", coin=" + this.coin + ", avatar=" + this.avatar + ", fbId=" + this.fbId + ", mobile=" + this.mobile + ", jar=" + this.jar + ", transferXuDisabled=" + this.transferXuDisabled + ", giftCodeDisabled=" + this.giftCodeDisabled + '}';
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public AuthResponse newInstance() {
        return new AuthResponse();
    }

    public boolean isInitialized(AuthResponse message) {
        return true;
    }

    /**
     * Merges into an existing message: fields absent from the stream keep their values, and a
     * repeated number overwrites with the later value.
     */
    public void mergeFrom(m input, AuthResponse message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.sessionId = input.k();
                    break;
                case 2:
                    // The read call follows the field type: Integer fields use input.f(), Long
                    // fields input.g_(), Boolean fields input.g() and strings input.k().
                    message.userId = input.f();
                    break;
                case 3:
                    message.username = input.k();
                    break;
                case 4:
                    message.fullname = input.k();
                    break;
                case 5:
                    message.gold = input.g_();
                    break;
                case 6:
                    message.coin = input.g_();
                    break;
                case 7:
                    message.avatar = input.k();
                    break;
                case 8:
                    message.fbId = input.g_();
                    break;
                case 9:
                    message.mobile = input.k();
                    break;
                case 10:
                    message.jar = input.f();
                    break;
                // Numbers jump from 10 to 13, so a stream carrying 11 or 12 reaches the default
                // branch.
                case 13:
                    message.transferXuDisabled = input.g();
                    break;
                case 14:
                    message.giftCodeDisabled = input.g();
                    break;
                default:
                    // Unmatched numbers are passed to input.a with this schema and the loop goes
                    // on.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Writes in ascending number order, skipping each null field.
     */
    public void writeTo(p output, AuthResponse message) throws IOException {
        if (message.sessionId != null) {
            output.a(1, message.sessionId, false);
        }
        if (message.userId != null) {
            // intValue is reached only after the null check; unboxing a null Integer here would
            // throw NullPointerException.
            output.a(2, message.userId.intValue(), false);
        }
        if (message.username != null) {
            output.a(3, message.username, false);
        }
        if (message.fullname != null) {
            output.a(4, message.fullname, false);
        }
        if (message.gold != null) {
            output.a(5, message.gold.longValue(), false);
        }
        if (message.coin != null) {
            output.a(6, message.coin.longValue(), false);
        }
        if (message.avatar != null) {
            output.a(7, message.avatar, false);
        }
        if (message.fbId != null) {
            output.a(8, message.fbId.longValue(), false);
        }
        if (message.mobile != null) {
            output.a(9, message.mobile, false);
        }
        if (message.jar != null) {
            output.a(10, message.jar.intValue(), false);
        }
        if (message.transferXuDisabled != null) {
            // Booleans are written only when set, so an explicit false is sent but a null one is
            // not.
            output.a(13, message.transferXuDisabled.booleanValue(), false);
        }
        if (message.giftCodeDisabled != null) {
            output.a(14, message.giftCodeDisabled.booleanValue(), false);
        }
    }
}
