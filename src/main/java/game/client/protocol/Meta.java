/*
 * Holds two optional strings, region as field 1 and serverName as field 2, and moves them to and
 * from the io.b form. mergeFrom fills the given message until field number 0, and writeTo writes
 * only the non-null fields. PlayerState reads and writes it as its field 5.
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Region and support page name of the server-list reply.
 */
public final class Meta implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Meta) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Meta) message);
  }

  @Override
  public boolean a(Object message)
  {
    return true;
  }

  @Override
  public Object e()
  {
    return new Meta();
  }

  public static v<Meta> schema()
  {
    return defaultInstance;
  }

  public String getRegion()
  {
    return this.region;
  }

  public String getServerName()
  {
    return this.serverName;
  }

  public final void mergeFrom(m input, Meta message)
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
        // A string field stays null until its number is read, and a repeated number keeps the last
        // value read.
        message.region = input.k();
        break;
      case 2:
        message.serverName = input.k();
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, Meta message)
    throws IOException
  {
    // These numbers must stay in step with mergeFrom.
    if (message.region != null)
      output.a(1, message.region, false);
    if (message.serverName != null)
      output.a(2, message.serverName, false);
  }

  private String region;
  private String serverName;
  static final Meta defaultInstance = new Meta();
}
