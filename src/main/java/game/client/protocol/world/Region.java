/*
 * Holds three optional Integers under field numbers 1, 2 and 3 and implements v for its own type.
 * The v overrides cast and forward to mergeFrom, writeTo, isInitialized and newInstance. schema()
 * returns the static defaultInstance, and the Externalizable methods pass this twice to h.a.
 */
package game.client.protocol.world;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Region implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Region) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Region) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((Region) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  public static v<Region> schema()
  {
    return defaultInstance;
  }

  /**
   * Returns east, field number 1.
   */
  public Integer getPot()
  {
    return this.east;
  }

  /**
   * Returns north, field number 2.
   */
  public Integer getBet()
  {
    return this.north;
  }

  /**
   * Returns altitude, field number 3.
   */
  public Integer getBalance()
  {
    return this.altitude;
  }

  public final void readExternal(ObjectInput input)
    throws IOException
  {
    h.a(input, this, this);
  }

  public final void writeExternal(ObjectOutput output)
    throws IOException
  {
    h.a(output, this, this);
  }

  public Region newInstance()
  {
    return new Region();
  }

  public final boolean isInitialized(Region message)
  {
    return true;
  }

  /**
   * Merges into the given message: field numbers 1 to 3 overwrite their field, and any other
   * non-zero number goes to input.a(fieldNumber, this). Fields missing from the input keep their
   * earlier values.
   */
  public final void mergeFrom(m input, Region message)
    throws IOException
  {
    int fieldNumber = input.a(this);
    while (true)
    {
      switch (fieldNumber)
      {
      default:
        input.a(fieldNumber, this);
        break;
      case 0:
        // field number 0 marks the end of the message
        return;
      case 1:
        message.east = Integer.valueOf(input.f());
        break;
      case 2:
        message.north = Integer.valueOf(input.f());
        break;
      case 3:
        message.altitude = Integer.valueOf(input.f());
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * Writes the set fields in order 1, 2, 3. For example, a Region with only north set emits just
   * field 2, and reading that back leaves east and altitude null.
   */
  public final void writeTo(p output, Region message)
    throws IOException
  {
    if (message.east != null)
      output.a(1, message.east.intValue(), false);
    if (message.north != null)
      output.a(2, message.north.intValue(), false);
    if (message.altitude != null)
      output.a(3, message.altitude.intValue(), false);
  }

  private Integer east;
  private Integer north;
  private Integer altitude;
  static final Region defaultInstance;

  static
  {
    defaultInstance = new Region();
  }
}
