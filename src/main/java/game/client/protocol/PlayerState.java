/*
 * Groups the reply's parts into one message: fields 1 and 3 to 6 are themselves messages
 * (ItemStack, Endpoint, Settings2, Meta, Flags), and field 2 is a string. mergeFrom walks the
 * field numbers until 0. For each nested field it hands input.a the current value and that type's
 * shared schema, then stores what comes back. writeTo emits each non-null field with the same
 * schema. Any field can be absent, so callers of the getters must handle null.
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Server-list reply: the game server to connect to (info), the notice (title), the event banner
 * (detail), the update popup (extra), the support links (meta) and saved credentials (flags).
 */
public final class PlayerState implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (PlayerState) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (PlayerState) message);
  }

  @Override
  public boolean a(Object message)
  {
    return true;
  }

  @Override
  public Object e()
  {
    return new PlayerState();
  }

  public static v<PlayerState> schema()
  {
    return defaultInstance;
  }

  public ItemStack getInfo()
  {
    return this.info;
  }

  public String getTitle()
  {
    return this.title;
  }

  public Endpoint getDetail()
  {
    return this.detail;
  }

  public Settings2 getExtra()
  {
    return this.extra;
  }

  public Meta getMeta()
  {
    return this.meta;
  }

  public Flags getFlags()
  {
    return this.flags;
  }

  public final void mergeFrom(m input, PlayerState message)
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
        return;
      case 1:
        // The existing info object, possibly null, goes in with ItemStack's schema, and the
        // returned object replaces it. Fields 3 to 6 repeat this shape, so a new nested field
        // needs both its schema here and the matching call in writeTo.
        message.info = input.a(message.info, ItemStack.schema());
        break;
      case 2:
        message.title = input.k();
        break;
      case 3:
        message.detail = input.a(message.detail, Endpoint.schema());
        break;
      case 4:
        message.extra = input.a(message.extra, Settings2.schema());
        break;
      case 5:
        message.meta = input.a(message.meta, Meta.schema());
        break;
      case 6:
        message.flags = input.a(message.flags, Flags.schema());
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, PlayerState message)
    throws IOException
  {
    // Field numbers and schemas must match mergeFrom case for case.
    if (message.info != null)
      output.a(1, message.info, ItemStack.schema(), false);
    if (message.title != null)
      output.a(2, message.title, false);
    if (message.detail != null)
      output.a(3, message.detail, Endpoint.schema(), false);
    if (message.extra != null)
      output.a(4, message.extra, Settings2.schema(), false);
    if (message.meta != null)
      output.a(5, message.meta, Meta.schema(), false);
    if (message.flags != null)
      output.a(6, message.flags, Flags.schema(), false);
  }

  private ItemStack info;
  private String title;
  private Endpoint detail;
  private Settings2 extra;
  private Meta meta;
  private Flags flags;
  static final PlayerState defaultInstance = new PlayerState();
}
