/*
 * Describes a named group with a list of member ids for the numbered stream format. groupName can
 * be set through setGroupName. memberIds is private with no accessor and is filled only by
 * mergeFrom, which appends one id per number-2 item. writeTo emits the name under 1 and each
 * non-null id under 2.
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
import java.util.ArrayList;
import java.util.List;

public final class GroupInfo implements v, Externalizable {

    static final GroupInfo DEFAULT_INSTANCE = new GroupInfo();


    private String groupName;

    /**
     * Null until the first number-2 item arrives, and ids are kept in arrival order, repeats
     * included.
     */
    private List<Long> memberIds;


    // Untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (GroupInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (GroupInfo) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((GroupInfo) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }


    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        h.a(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        h.a(out, this, this);
    }




    public v<GroupInfo> parser() {
        return DEFAULT_INSTANCE;
    }

    public GroupInfo newInstance() {
        return new GroupInfo();
    }

    public boolean isInitialized(GroupInfo message) {
        return true;
    }

    public void mergeFrom(m input, GroupInfo message) throws IOException {
        for (int number = input.a(this); ; number = input.a(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.groupName = input.k();
                    break;
                case 2:
                    if (message.memberIds == null)
                        message.memberIds = new ArrayList<Long>();
                    // Each item adds one element, so reading ids 7, 7 and 9 gives a three-element
                    // list [7, 7, 9].
                    message.memberIds.add(Long.valueOf(input.g_()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, GroupInfo message) throws IOException {
        if (message.groupName != null)
            output.a(1, message.groupName, false);
        // A null list and an empty list both write no number-2 items. Null entries are dropped, so
        // [3, null, 4] reads back as [3, 4].
        if (message.memberIds != null) {
            for (Long number : message.memberIds) {
                if (number != null)
                    output.a(2, number.longValue(), true);
            }
        }
    }

}
