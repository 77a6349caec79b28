/*
 * Unit stores a name and two Integers, hp and mp, under numbers 1 to 3, and acts as its own v, so
 * Frame can read and write its units through Unit.schema(). mergeFrom sets fields from an m until
 * input.a gives 0. writeTo emits every field that is not null, in number order.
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

public final class Unit implements v, Externalizable {

  static final Unit instance = new Unit();

  private String name;
  /**
   * Null means absent; 0 is a value and is still written.
   */
  private Integer hp;
  private Integer mp;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Unit) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Unit) obj);
  }

  /**
   * Always true via isInitialized, so no field is required.
   */
  @Override
  public boolean a(Object obj) {
    return isInitialized((Unit) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Unit> schema() {
    return instance;
  }

  public String getName() {
    return name;
  }

  public Integer getHp() {
    return hp;
  }

  public Integer getMp() {
    return mp;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Unit create() {
    return new Unit();
  }

  public boolean isInitialized(Unit message) {
    return true;
  }

  public void mergeFrom(m input, Unit message) throws IOException {
    // A repeated number overwrites: entries 2,2,0 leave hp at the second value, while name and mp
    // stay as they were.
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
          message.hp = input.f();
          break;
        case 3:
          message.mp = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Unit message) throws IOException
  {
    if(message.name != null)
      output.a(1, message.name, false);

    if(message.hp != null)
      output.a(2, message.hp.intValue(), false);

    // A Unit with only mp set writes a single entry numbered 3.
    if(message.mp != null)
      output.a(3, message.mp.intValue(), false);
  }

}
