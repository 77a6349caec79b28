/*
 * Pairs an optional String name under number 1 with an optional Integer count under number 2, and
 * moves them between objects and a numbered-field stream. mergeFrom reads and writeTo writes,
 * reached through the a overrides or through Java serialization via io.b.h.a, with this passed as
 * both arguments. The shared DEFAULT is reached through the instance method schema().
 */
package game.client.wire;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/** Message that also acts as its own serialization schema. */
public final class NamedValue implements v, Externalizable
  {
  static final NamedValue DEFAULT = new NamedValue();

  private String name;
  private Integer count;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (NamedValue) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (NamedValue) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((NamedValue) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  public String getName()
    {
    return name;
    }

  public Integer getCount()
    {
    return count;
    }


  /**
   * Both fields are compared with Objects.equals, so two messages with the same name are unequal
   * when one count is null and the other is 0.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        NamedValue other = (NamedValue) o;
        if (!Objects.equals(name, other.name)) {
          result = false;
        } else if (!Objects.equals(count, other.count)) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal messages share a hash code.
    return Objects.hash(name, count);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  public v<NamedValue> schema()
    {
    return DEFAULT;
    }

  public NamedValue newInstance()
    {
    return new NamedValue();
    }

  public boolean isValid(NamedValue message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, NamedValue message) throws IOException
    {
    // A later number 1 replaces the name read earlier, while a count already on the message
    // survives if number 2 never appears.
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          message.name = input.k();
          break;
        case 2:
          message.count = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, NamedValue message) throws IOException
    {
    // Each field is written only when set, so a message with just a count writes number 2 alone.
    if(message.name != null)
      output.a(1, message.name, false);

    if(message.count != null)
      output.a(2, message.count, false);

    }

  }
