/*
 * Member carries a name (number 1) and an Integer level (number 2) and acts as its own v, reading
 * through mergeFrom and writing through writeTo. Group uses Member.schema() for each entry of its
 * member list. Both fields start null and are set only by mergeFrom.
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

public final class Member implements v, Externalizable {

  /**
   * Singleton returned by schema(); mergeFrom and writeTo act on their message argument, not on
   * this object's fields.
   */
  static final Member instance = new Member();

  private String name;
  private Integer level;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Member) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Member) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Member) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Member> schema() {
    return instance;
  }

  public String getName() {
    return name;
  }

  public Integer getLevel() {
    return level;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Member create() {
    return new Member();
  }

  public boolean isInitialized(Member message) {
    return true;
  }

  public void mergeFrom(m input, Member message) throws IOException {
    // Loops until input.a returns 0; a repeated number overwrites the field, so level entries 2
    // then 2 keep only the second value.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.name = input.k();
          break;
        case 2:
          // Once set, level stays non-null, so writeTo emits it even when it holds 0.
          message.level = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Member message) throws IOException
  {
    if(message.name != null)
      output.a(1, message.name, false);

    // Only null is skipped; zero and negative levels are written.
    if(message.level != null)
      output.a(2, message.level.intValue(), false);
  }

}
