/*
 * Holds a player's profile numbers, names, position and two flags as eleven optional fields,
 * numbered 1 to 11 in the stream format shared by mergeFrom and writeTo. Integers are read with
 * input.f(), strings with input.k() and flags with input.g(). writeTo emits each non-null field in
 * number order. equals and hashCode cover all eleven fields, so ProfileWrapper's equality depends
 * on them. Adding a field needs a new unused number plus matching changes to mergeFrom, writeTo,
 * equals and hashCode.
 */
package game.client.net.profile2;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class ProfileDetails implements v, Externalizable {

    static final ProfileDetails DEFAULT_INSTANCE = new ProfileDetails();


    /**
     * Every field is boxed so it can be absent. A level of 0 is sent and compared, while null is
     * neither sent nor equal to 0.
     */
    private Integer level;

    private Integer experience;

    private Integer gold;

    private Integer kills;

    private String nickname;

    private String guild;

    private String title;

    /**
     * posX and posY are separate numbers, 8 and 9, so a profile can carry one coordinate without
     * the other.
     */
    private Integer posX;

    private Integer posY;

    private Boolean online;

    private Boolean visible;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ProfileDetails) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ProfileDetails) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ProfileDetails) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public static v<ProfileDetails> parser() {
        return DEFAULT_INSTANCE;
    }


    public Integer getLevel() {
        return level;
    }


    public Integer getExperience() {
        return experience;
    }


    public Integer getGold() {
        return gold;
    }


    public Integer getKills() {
        return kills;
    }


    public String getNickname() {
        return nickname;
    }


    public String getGuild() {
        return guild;
    }


    public String getTitle() {
        return title;
    }


    public Integer getPosX() {
        return posX;
    }


    public Integer getPosY() {
        return posY;
    }


    public Boolean getOnline() {
        return online;
    }


    public Boolean getVisible() {
        return visible;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileDetails that = (ProfileDetails) o;

        // Fields are checked in declaration order and the first mismatch returns false. Two
        // profiles that differ only in visible reach the final line before they fail.
        if (!Objects.equals(level, that.level)) return false;
        if (!Objects.equals(experience, that.experience)) return false;
        if (!Objects.equals(gold, that.gold)) return false;
        if (!Objects.equals(kills, that.kills)) return false;
        if (!Objects.equals(nickname, that.nickname)) return false;
        if (!Objects.equals(guild, that.guild)) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (!Objects.equals(posX, that.posX)) return false;
        if (!Objects.equals(posY, that.posY)) return false;
        if (!Objects.equals(online, that.online)) return false;
        return Objects.equals(visible, that.visible);
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, in the same order, so equal profiles always hash
        // alike.
        return Objects.hash(level, experience, gold, kills, nickname, guild, title, posX, posY, online, visible);
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    public ProfileDetails newInstance() {
        return new ProfileDetails();
    }

    public boolean isInitialized(ProfileDetails message) {
        return true;
    }

    public void mergeFrom(m input, ProfileDetails message) throws IOException {
        // Reads until input.a(this) returns 0. Repeated numbers overwrite: 3 with 50 and then 3
        // with 80 leaves gold at 80. Fields whose numbers never appear keep whatever the passed
        // message already held.
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.level = input.f();
                    break;
                case 2:
                    message.experience = input.f();
                    break;
                case 3:
                    message.gold = input.f();
                    break;
                case 4:
                    message.kills = input.f();
                    break;
                case 5:
                    message.nickname = input.k();
                    break;
                case 6:
                    message.guild = input.k();
                    break;
                case 7:
                    message.title = input.k();
                    break;
                case 8:
                    message.posX = input.f();
                    break;
                case 9:
                    message.posY = input.f();
                    break;
                case 10:
                    message.online = input.g();
                    break;
                case 11:
                    message.visible = input.g();
                    break;
                // Any number outside 1 to 11 goes to input.a(number, this) and the loop continues.
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Write numbers must match the read cases above. A profile with only nickname and online set
     * emits items 5 and 10, in that order.
     */
    public void writeTo(p output, ProfileDetails message) throws IOException {
        if (message.level != null)
            output.a(1, message.level.intValue(), false);
        if (message.experience != null)
            output.a(2, message.experience.intValue(), false);
        if (message.gold != null)
            output.a(3, message.gold.intValue(), false);
        if (message.kills != null)
            output.a(4, message.kills.intValue(), false);
        if (message.nickname != null)
            output.a(5, message.nickname, false);
        if (message.guild != null)
            output.a(6, message.guild, false);
        if (message.title != null)
            output.a(7, message.title, false);
        if (message.posX != null)
            output.a(8, message.posX.intValue(), false);
        if (message.posY != null)
            output.a(9, message.posY.intValue(), false);
        if (message.online != null)
            output.a(10, message.online.booleanValue(), false);
        if (message.visible != null)
            output.a(11, message.visible.booleanValue(), false);
    }

}
