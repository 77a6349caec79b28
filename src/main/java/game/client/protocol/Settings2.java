/*
 * Holds three optional strings (fields 1 to 3) and an optional Boolean (field 4). mergeFrom reads
 * them into the given message until field number 0, and writeTo writes each non-null field.
 * PlayerState carries it as field 4.
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Update popup of the server-list reply: an endpoint "server.channel.table", a user name, a
 * message that also carries the client version, and whether the user is authenticated.
 */
public final class Settings2 implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Settings2) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Settings2) message);
  }

  @Override
  public boolean a(Object message)
  {
    return true;
  }

  @Override
  public Object e()
  {
    return new Settings2();
  }

  public static v<Settings2> schema()
  {
    return defaultInstance;
  }

  public String getFirst()
  {
    return this.first;
  }

  public String getSecond()
  {
    return this.second;
  }

  public String getThird()
  {
    return this.third;
  }

  public Boolean getEnabled()
  {
    return this.enabled;
  }

  public final void mergeFrom(m input, Settings2 message)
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
        message.first = input.k();
        break;
      case 2:
        message.second = input.k();
        break;
      case 3:
        message.third = input.k();
        break;
      case 4:
        // The value from input.g() is boxed with Boolean.valueOf, so a false that was read is kept
        // as non-null and is written again. enabled is null only when field 4 never arrived, and
        // callers of getEnabled must tell that apart from false.
        message.enabled = Boolean.valueOf(input.g());
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, Settings2 message)
    throws IOException
  {
    if (message.first != null)
      output.a(1, message.first, false);
    if (message.second != null)
      output.a(2, message.second, false);
    if (message.third != null)
      output.a(3, message.third, false);
    // booleanValue unboxes only after the null check, so an absent flag never throws here.
    if (message.enabled != null)
      output.a(4, message.enabled.booleanValue(), false);
  }

  private String first;
  private String second;
  private String third;
  private Boolean enabled;
  static final Settings2 defaultInstance = new Settings2();
}
