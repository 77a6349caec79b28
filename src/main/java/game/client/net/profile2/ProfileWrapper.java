/*
 * Combines a ProfileDetails and a NotificationSettings into one message for the numbered stream
 * format, nesting details under number 1 and settings under number 2. Both parts are read and
 * written through their static parser() instances, so each part's own field numbers and rules
 * apply inside it. equals and hashCode rely on the nested objects' value comparisons.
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

public final class ProfileWrapper implements v, Externalizable {

    static final ProfileWrapper DEFAULT_INSTANCE = new ProfileWrapper();


    /**
     * Either part may be null. A null part is not written, and it compares equal only to another
     * null part.
     */
    private ProfileDetails details;

    private NotificationSettings settings;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ProfileWrapper) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ProfileWrapper) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ProfileWrapper) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public ProfileDetails getDetails() {
        return details;
    }


    public NotificationSettings getSettings() {
        return settings;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileWrapper that = (ProfileWrapper) o;

        // This compares by value because both nested types override equals. Two wrappers holding
        // identical but separately read profiles and settings are equal.
        if (!Objects.equals(details, that.details)) return false;
        return Objects.equals(settings, that.settings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(details, settings);
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    public v<ProfileWrapper> parser() {
        return DEFAULT_INSTANCE;
    }

    public ProfileWrapper newInstance() {
        return new ProfileWrapper();
    }

    public boolean isInitialized(ProfileWrapper message) {
        return true;
    }

    public void mergeFrom(m input, ProfileWrapper message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The current details object, null on the first read, goes to input.a along
                    // with ProfileDetails' shared instance, and the returned object replaces the
                    // field. A second number-1 item is handled the same way, starting from
                    // whatever the first one produced.
                    message.details = input.a(message.details, ProfileDetails.parser());
                    break;
                case 2:
                    message.settings = input.a(message.settings, NotificationSettings.parser());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Parts are written in number order, details first. A wrapper with only settings set emits
     * just item 2.
     */
    public void writeTo(p output, ProfileWrapper message) throws IOException {
        if (message.details != null)
            output.a(1, message.details, ProfileDetails.parser(), false);
        if (message.settings != null)
            output.a(2, message.settings, NotificationSettings.parser(), false);
    }

}
