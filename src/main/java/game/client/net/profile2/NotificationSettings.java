/*
 * Holds three optional on/off switches and moves them through the numbered stream format under
 * numbers 1 to 3. Each switch is a Boolean, so null, true and false are three separate states.
 * false is written and read back, while null is not written at all. equals and hashCode compare
 * all three values, which is what lets ProfileWrapper compare its settings by value. parser() is
 * static, and ProfileWrapper reaches it as NotificationSettings.parser() for nested reads and
 * writes.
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

public final class NotificationSettings implements v, Externalizable {

    static final NotificationSettings DEFAULT_INSTANCE = new NotificationSettings();


    /**
     * Null means the switch was never read. It differs from false both in equals and in writeTo.
     */
    private Boolean soundEnabled;

    private Boolean vibrationEnabled;

    private Boolean pushEnabled;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (NotificationSettings) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (NotificationSettings) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((NotificationSettings) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public static v<NotificationSettings> parser() {
        return DEFAULT_INSTANCE;
    }


    public Boolean getSoundEnabled() {
        return soundEnabled;
    }


    public Boolean getVibrationEnabled() {
        return vibrationEnabled;
    }


    public Boolean getPushEnabled() {
        return pushEnabled;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationSettings that = (NotificationSettings) o;

        // Objects.equals counts two nulls as equal and null versus false as different. So {null,
        // true, true} does not equal {false, true, true}.
        if (!Objects.equals(soundEnabled, that.soundEnabled)) return false;
        if (!Objects.equals(vibrationEnabled, that.vibrationEnabled))
            return false;
        return Objects.equals(pushEnabled, that.pushEnabled);
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal objects get equal hash
        // codes. Any new field must go into both methods.
        return Objects.hash(soundEnabled, vibrationEnabled, pushEnabled);
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    public NotificationSettings newInstance() {
        return new NotificationSettings();
    }

    public boolean isInitialized(NotificationSettings message) {
        return true;
    }

    public void mergeFrom(m input, NotificationSettings message) throws IOException {
        // Reads until input.a(this) returns 0. input.g() supplies the Boolean for each of numbers
        // 1 to 3, and unmatched numbers go to input.a(number, this).
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.soundEnabled = input.g();
                    break;
                case 2:
                    message.vibrationEnabled = input.g();
                    break;
                case 3:
                    message.pushEnabled = input.g();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, NotificationSettings message) throws IOException {
        // A false switch is still written and only null is left out. A reader therefore sees the
        // item missing and keeps whatever that field already held.
        if (message.soundEnabled != null)
            output.a(1, message.soundEnabled.booleanValue(), false);
        if (message.vibrationEnabled != null)
            output.a(2, message.vibrationEnabled.booleanValue(), false);
        if (message.pushEnabled != null)
            output.a(3, message.pushEnabled.booleanValue(), false);
    }

}
