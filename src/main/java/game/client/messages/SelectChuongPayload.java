/*
 * Holds a two-field message, an Integer under field number 1 and a String under field number 2. It
 * also implements v for its own type, so one class is both the data and the code that reads and
 * writes it. The v overrides cast their Object argument and pass it to mergeFrom, writeTo,
 * isInitialized or newInstance. schema() hands out the static defaultInstance for that role, and
 * the Externalizable methods pass this twice to h.a.
 */
package game.client.messages;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class SelectChuongPayload implements v, Externalizable
{
  /**
   * The cast throws ClassCastException if message is not a SelectChuongPayload; the other v
   * overrides below follow the same cast-and-forward pattern.
   */
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (SelectChuongPayload) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (SelectChuongPayload) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((SelectChuongPayload) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  public static v<SelectChuongPayload> schema()
  {
    return defaultInstance;
  }

  /**
   * Returns code, the value of field number 1, which stays null until mergeFrom has read that
   * field.
   */
  public Integer getPlayerId()
  {
    return this.code;
  }

  /**
   * Returns text, the String from field number 2, or null if none was read.
   */
  public String getCards()
  {
    return this.text;
  }

  public final void readExternal(ObjectInput input)
    throws IOException
  {
    h.a(input, this, this);
  }

  public final void writeExternal(ObjectOutput output)
    throws IOException
  {
    h.a(output, this, this);
  }

  public SelectChuongPayload newInstance()
  {
    return new SelectChuongPayload();
  }

  /**
   * Returns true whatever fields are set, so a(Object) never reports a message as incomplete.
   */
  public final boolean isInitialized(SelectChuongPayload message)
  {
    return true;
  }

  /**
   * Fields are merged into the existing message. A field absent from the input keeps its old
   * value, and a field number seen twice leaves the last value. Numbers other than 0, 1 and 2 are
   * handed to input.a(fieldNumber, this).
   */
  public final void mergeFrom(m input, SelectChuongPayload message)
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
        message.code = Integer.valueOf(input.f());
        break;
      case 2:
        message.text = input.k();
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * Null fields are left out, so a fresh instance writes nothing and reads back with both getters
   * returning null.
   */
  public final void writeTo(p output, SelectChuongPayload message)
    throws IOException
  {
    if (message.code != null)
      output.a(1, message.code.intValue(), false);
    if (message.text != null)
      output.a(2, message.text, false);
  }

  private Integer code;
  private String text;
  static final SelectChuongPayload defaultInstance;

  static
  {
    defaultInstance = new SelectChuongPayload();
  }
}
