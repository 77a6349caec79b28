/*
 * Carries one optional Integer under field number 1 and implements v for its own type, so the same
 * class is both the message and its reader and writer. The v overrides cast and forward to the
 * typed methods. getDefaultInstanceForType returns the shared static defaultInstance, and the
 * Externalizable methods pass this twice to h.a.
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

public final class CountHolder  implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (CountHolder) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (CountHolder) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((CountHolder) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  /**
   * Null when field number 1 has not been read.
   */
  public Integer getCount()
  {
    return this.count;
  }

  @Override
  public void readExternal(ObjectInput input)
    throws IOException
  {
    h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output)
    throws IOException
  {
    h.a(output, this, this);
  }

  public final v<CountHolder> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public CountHolder newInstance()
  {
    return new CountHolder();
  }

  public final boolean isInitialized(CountHolder message)
  {
    return true;
  }

  /**
   * Repeated occurrences of field 1 overwrite each other, so the last one read wins. Other
   * non-zero numbers are passed to input.a(fieldNumber, this).
   */
  public final void mergeFrom(m input, CountHolder message)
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
        message.count = Integer.valueOf(input.f());
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * Writes field 1 only when count is set, so an empty holder produces no output.
   */
  public final void writeTo(p output, CountHolder message)
    throws IOException
  {
    if (message.count != null)
      output.a(1, message.count.intValue(), false);
  }

  private Integer count;
  static final CountHolder defaultInstance;

  static
  {
    defaultInstance = new CountHolder();
  }
}
