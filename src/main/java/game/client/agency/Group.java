/*
 * Group pairs a single title (number 1) with a list of Member records (number 2) and implements v
 * itself, so schema() hands out a shared Group that reads and writes any Group. mergeFrom loops
 * over numbers from an m until 0, overwriting the title and appending members. writeTo writes the
 * title if it is set, then each non-null member through Member.schema().
 */
package game.client.agency;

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

public final class Group implements v, Externalizable {

  static final Group instance = new Group();

  private String title;
  private List<Member> members;

  /**
   * Each bridge method casts its Object argument to Group, so passing another type throws
   * ClassCastException.
   */
  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Group) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Group) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Group) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Group> schema() {
    return instance;
  }

  public String getTitle() {
    return title;
  }

  public List<Member> getMembers() {
    return members;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Group create() {
    return new Group();
  }

  /**
   * Always true, so no field is required before writing.
   */
  public boolean isInitialized(Group message) {
    return true;
  }

  /**
   * A title seen twice keeps the last value, while members accumulate across calls; for example,
   * entries 2,2,0 merged into a Group with one member leave three.
   */
  public void mergeFrom(m input, Group message) throws IOException {
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.title = input.k();
          break;
        case 2:
          if(message.members == null)
            message.members = new ArrayList<Member>();
          message.members.add(input.a(null, Member.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Group message) throws IOException
  {
    // The title passes false and each member passes true as the last argument, the same split
    // between single and list fields used across these classes.
    if(message.title != null)
      output.a(1, message.title, false);
    if(message.members != null)
    {
      for(Member member : message.members)
      {
        if(member != null)
          output.a(2, member, Member.schema(), true);
      }
    }
  }
}
