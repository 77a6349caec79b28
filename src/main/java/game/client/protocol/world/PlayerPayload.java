/*
 * Carries a repeated list of nested Item messages under field number 2 and implements v for its
 * own type. Each entry is read and written with Item.schema(), the shared Item instance, so Item's
 * own mergeFrom and writeTo handle the nested fields. The v overrides cast and forward, and
 * schema() here is an instance method that returns the static defaultInstance.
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

public final class PlayerPayload  implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (PlayerPayload) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (PlayerPayload) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((PlayerPayload) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  /**
   * Returns the list itself, not a copy, so changes a caller makes show up in later writeTo calls.
   */
  public List<Item> getPlayers()
  {
    return this.players;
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

  public final v<PlayerPayload> schema()
  {
    return defaultInstance;
  }

  public PlayerPayload newInstance()
  {
    return new PlayerPayload();
  }

  public final boolean isInitialized(PlayerPayload message)
  {
    return true;
  }

  public final void mergeFrom(m input, PlayerPayload message)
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
        // The list is created lazily, so with no field 2 entries getPlayers returns null. Each
        // occurrence of field 2 adds a separate element, and earlier entries are kept.
        if (message.players == null)
          message.players = new ArrayList();
        message.players.add(input.a(null, Item.schema()));
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, PlayerPayload message)
    throws IOException
  {
    // Null list entries are skipped; every other Item is written as its own field 2 record with
    // true as the last argument.
    if (message.players != null)
      for (Item item : message.players)
        if (item != null)
          output.a(2, item, Item.schema(), true);
  }

  private List<Item> players;
  static final PlayerPayload defaultInstance;

  static
  {
    defaultInstance = new PlayerPayload();
  }
}
