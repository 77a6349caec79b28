/*
 * Holds a single Integer under field number 1 and a repeated Integer field under number 2. It
 * implements v for its own type, so reads and writes go through the same class. The typed
 * mergeFrom and writeTo do the work, while the v overrides only cast and forward, and the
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
import java.util.ArrayList;
import java.util.List;

public final class IdList  implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (IdList) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (IdList) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((IdList) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  /**
   * Returns version, the field number 1 value; no getter exposes the field number 2 entries.
   */
  public Integer getVersion()
  {
    return this.version;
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

  public final v<IdList> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public IdList newInstance()
  {
    return new IdList();
  }

  public final boolean isInitialized(IdList message)
  {
    return true;
  }

  public final void mergeFrom(m input, IdList message)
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
        message.version = Integer.valueOf(input.f());
        break;
      case 2:
        // The list is created only on the first field 2 entry, so a message with none keeps values
        // null rather than empty. Each further entry is appended, so entries build up across
        // repeated merges into the same instance.
        if (message.values == null)
          message.values = new ArrayList();
        message.values.add(Integer.valueOf(input.f()));
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, IdList message)
    throws IOException
  {
    if (message.version != null)
      output.a(1, message.version.intValue(), false);
    // Each non-null entry is written as its own field 2 record with true as the last argument,
    // whereas the single field 1 passes false. Null entries are dropped, so a list of [5, null, 7]
    // reads back as [5, 7].
    if (message.values != null)
    {
      for( Integer vd : message.values ){
      	if ( vd != null ) {
      		output.a(2, vd.intValue(), true);
      	}
      }
    }
  }

  private Integer version;
  private List<Integer> values;
  
  static final IdList defaultInstance;

  static
  {
    defaultInstance = new IdList();
  }
}
