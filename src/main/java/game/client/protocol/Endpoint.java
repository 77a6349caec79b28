/*
 * Holds three optional strings, path, host and query, which are read and written as fields 1, 2
 * and 3. The interface methods forward to mergeFrom and writeTo, and defaultInstance is the shared
 * object that schema() returns.
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Event banner of the server-list reply: path, host and an optional query key.
 */
public final class Endpoint implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Endpoint) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Endpoint) message);
  }

  @Override
  public boolean a(Object message)
  {
    // No field is required, so every message counts as initialized.
    return true;
  }

  @Override
  public Object e()
  {
    return new Endpoint();
  }

  public static v<Endpoint> schema()
  {
    return defaultInstance;
  }

  public String getPath()
  {
    return this.path;
  }

  public String getHost()
  {
    return this.host;
  }

  public String getQuery()
  {
    return this.query;
  }

  public final void mergeFrom(m input, Endpoint message)
    throws IOException
  {
    // The next field number is read before the switch and again after each case. Field number 0
    // ends the read and unknown numbers go back to input. A repeated field overwrites the earlier
    // value, while fields that are not seen keep what message already held.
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
        message.path = input.k();
        break;
      case 2:
        message.host = input.k();
        break;
      case 3:
        message.query = input.k();
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, Endpoint message)
    throws IOException
  {
    if (message.path != null)
      output.a(1, message.path, false);
    if (message.host != null)
      output.a(2, message.host, false);
    if (message.query != null)
      output.a(3, message.query, false);
  }

  private String path;
  private String host;
  private String query;
  static final Endpoint defaultInstance = new Endpoint();
}
