/*
 * Carries four optional Integer values under numbers 1 to 4 and moves them between objects and a
 * numbered-field stream; QuadList uses the static schema() to read and write each element.
 * mergeFrom and writeTo do the work, reached from the a overrides or from Java serialization via
 * io.b.h.a. No equals or hashCode is declared, so two Quads with identical values compare unequal
 * unless they are the same object.
 */
package game.client.wire;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Message that also acts as its own serialization schema. */
public final class Quad implements v, Externalizable
  {
  static final Quad DEFAULT = new Quad();

  private Integer firstValue;
  private Integer secondValue;
  private Integer thirdValue;
  private Integer fourthValue;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (Quad) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (Quad) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((Quad) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  /**
   * Static, so QuadList can reach DEFAULT without holding a Quad.
   */
  public static v<Quad> schema()
    {
    return DEFAULT;
    }

  public Integer getFirstValue()
    {
    return firstValue;
    }

  public Integer getSecondValue()
    {
    return secondValue;
    }

  public Integer getThirdValue()
    {
    return thirdValue;
    }

  public Integer getFourthValue()
    {
    return fourthValue;
    }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  public Quad newInstance()
    {
    return new Quad();
    }

  /**
   * Returns true for any message.
   */
  public boolean isValid(Quad message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, Quad message) throws IOException
    {
    // Numbers that do not appear leave their fields as they were on the message, and a repeated
    // number keeps the last value read.
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          message.firstValue = input.f();
          break;
        case 2:
          message.secondValue = input.f();
          break;
        case 3:
          message.thirdValue = input.f();
          break;
        case 4:
          message.fourthValue = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, Quad message) throws IOException
    {
    // Null values are not written, so a Quad with only fourthValue set writes number 4 alone and
    // reads back with the first three null.
    if(message.firstValue != null)
      output.a(1, message.firstValue, false);

    if(message.secondValue != null)
      output.a(2, message.secondValue, false);

    if(message.thirdValue != null)
      output.a(3, message.thirdValue, false);

    if(message.fourthValue != null)
      output.a(4, message.fourthValue, false);

    }

  }
