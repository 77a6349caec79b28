/*
 * Carries one optional Integer stored under field number 2, with no field 1, and implements v for
 * its own type. The v overrides cast and forward to the typed methods, and
 * getDefaultInstanceForType returns the static defaultInstance.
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

public final class ItemRef implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (ItemRef) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (ItemRef) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((ItemRef) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  /**
   * Null until field number 2 has been read.
   */
  public Integer getItemNumber()
  {
    return this.itemNumber;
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

  public final v<ItemRef> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ItemRef newInstance()
  {
    return new ItemRef();
  }

  public final boolean isInitialized(ItemRef message)
  {
    return true;
  }

  public final void mergeFrom(m input, ItemRef message)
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
      // Only field number 2 is mapped here, so an incoming field 1 falls to the default branch and
      // is not stored in itemNumber.
      case 2:
        message.itemNumber = Integer.valueOf(input.f());
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * Writes under number 2, matching mergeFrom, so a round trip keeps itemNumber; a null itemNumber
   * writes nothing.
   */
  public final void writeTo(p output, ItemRef message)
    throws IOException
  {
    if (message.itemNumber != null)
      output.a(2, message.itemNumber.intValue(), false);
  }

  private Integer itemNumber;
  static final ItemRef defaultInstance;

  static
  {
    defaultInstance = new ItemRef();
  }
}
