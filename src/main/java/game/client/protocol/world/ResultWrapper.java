/*
 * Wraps a single nested Item under field number 2 and implements v for its own type. Reading and
 * writing the nested value go through Item.schema(), so Item's typed methods handle its fields.
 * The v overrides cast and forward, and getDefaultInstanceForType returns the static
 * defaultInstance.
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

public final class ResultWrapper implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (ResultWrapper) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (ResultWrapper) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((ResultWrapper) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  /**
   * Null until field number 2 has been read.
   */
  public Item getItem()
  {
    return this.item;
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

  public final v<ResultWrapper> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ResultWrapper newInstance()
  {
    return new ResultWrapper();
  }

  public final boolean isInitialized(ResultWrapper message)
  {
    return true;
  }

  public final void mergeFrom(m input, ResultWrapper message)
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
      case 2:
        // The current item is passed in and the result stored back, so a second field 2 in the
        // same input is handed the Item from the first.
        message.item = input.a(message.item, Item.schema());
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * This is a single nested value, so the last argument is false, unlike the repeated list in
   * PlayerPayload; a null item writes nothing.
   */
  public final void writeTo(p output, ResultWrapper message)
    throws IOException
  {
    if (message.item != null)
      output.a(2, message.item, Item.schema(), false);
  }

  private Item item;
  static final ResultWrapper defaultInstance;

  static
  {
    defaultInstance = new ResultWrapper();
  }
}
