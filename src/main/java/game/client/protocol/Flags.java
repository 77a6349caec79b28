/*
 * Holds an optional username and password and moves them to and from the io.b message form.
 * mergeFrom reads numbered fields into the given message until it meets number 0, and writeTo
 * emits each non-null field with its number. The v methods cast their Object argument to Flags and
 * forward to these two, so passing any other type throws ClassCastException.
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Saved credentials of the server-list reply.
 */
public final class Flags implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Flags) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Flags) message);
  }

  @Override
  public boolean a(Object message)
  {
    return true;
  }

  @Override
  public Object e()
  {
    return new Flags();
  }

  /**
   * Returns the single shared defaultInstance, which PlayerState passes as the schema when it
   * reads and writes its field 6.
   */
  public static v<Flags> schema()
  {
    return defaultInstance;
  }

  public String getUsername()
  {
    return this.username;
  }

  public String getPassword()
  {
    return this.password;
  }

  public final void mergeFrom(m input, Flags message)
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
      // Number 0 ends the loop; a number seen twice overwrites the earlier value with the later
      // one.
      case 0:
        return;
      case 1:
        message.username = input.k();
        break;
      case 2:
        message.password = input.k();
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, Flags message)
    throws IOException
  {
    if (message.username != null)
      output.a(1, message.username, false);
    if (message.password != null)
      output.a(2, message.password, false);
  }

  private String username;
  private String password;
  static final Flags defaultInstance = new Flags();
}
