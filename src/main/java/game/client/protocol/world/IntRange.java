/*
 * A two-integer message that can travel both through the io.b read and write pair and through Java
 * serialization. readExternal and writeExternal hand the stream and this object to h.a, while the
 * v methods cast their argument and forward to mergeFrom and writeTo. isInitialized always
 * accepts, and e creates a fresh instance through newInstance.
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

/**
 * Message holding two optional integers, first as field 1 and second as field 2. Null means absent
 * on both read and write.
 */
public final class IntRange implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (IntRange) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (IntRange) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((IntRange) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  public static v<IntRange> schema()
  {
    return defaultInstance;
  }

  /**
   * Returns field 1. Nothing in this class checks it against getMax, so the two values may come in
   * either order.
   */
  public Integer getMin()
  {
    return this.first;
  }

  public Integer getMax()
  {
    return this.second;
  }

  /**
   * Externalizable needs the public no-argument constructor this class gets by default, so adding
   * any other constructor means declaring that one explicitly.
   */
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

  public IntRange newInstance()
  {
    return new IntRange();
  }

  public final boolean isInitialized(IntRange message)
  {
    return true;
  }

  /**
   * Reads into message, not this. A field that never appears keeps its prior value instead of
   * being reset to null.
   */
  public final void mergeFrom(m input, IntRange message)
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
        message.first = Integer.valueOf(input.f());
        break;
      case 2:
        // This last case has no break and falls out of the switch; a case added after it would
        // need one.
        message.second = Integer.valueOf(input.f());
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, IntRange message)
    throws IOException
  {
    // Numbers 1 and 2 must match the cases in mergeFrom. Changing a number on one side alone
    // breaks the round trip.
    if (message.first != null)
      output.a(1, message.first.intValue(), false);
    if (message.second != null)
      output.a(2, message.second.intValue(), false);
  }

  private Integer first;
  private Integer second;
  static final IntRange defaultInstance;

  static
  {
    defaultInstance = new IntRange();
  }
}
