/*
 * Carries four optional Integer fields, left, top, right and bottom, each null when unset, and
 * moves them between objects and a numbered-field stream. The overrides named a and e cast and
 * forward to mergeFrom, writeTo, isValid and newInstance, so passing another message type throws
 * ClassCastException. writeTo emits numbers 1 to 4 and mergeFrom reads the same numbers, so the
 * two mappings must change together. Java serialization runs through io.b.h.a with this instance
 * passed twice.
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
public final class Bounds implements v, Externalizable
  {
  /**
   * One shared instance; schema() returns it rather than a new object on each call.
   */
  static final Bounds DEFAULT = new Bounds();

  private Integer left;
  private Integer top;
  private Integer right;
  private Integer bottom;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (Bounds) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (Bounds) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((Bounds) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  public Integer getLeft()
    {
    return left;
    }

  public Integer getTop()
    {
    return top;
    }

  public Integer getRight()
    {
    return right;
    }

  public Integer getBottom()
    {
    return bottom;
    }


  /**
   * Compares all four fields with Objects.equals and stops at the first mismatch, so two unset
   * fields match while an unset field and a 0 do not.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        Bounds other = (Bounds) o;
        if (!Objects.equals(left, other.left)) {
          result = false;
        } else if (!Objects.equals(top, other.top)) {
          result = false;
        } else if (!Objects.equals(right, other.right)) {
          result = false;
        } else if (!Objects.equals(bottom, other.bottom)) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal messages get equal hash codes.
    return Objects.hash(left, top, right, bottom);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  /**
   * This is an instance method here, so a caller needs some Bounds object to reach DEFAULT.
   */
  public v<Bounds> schema()
    {
    return DEFAULT;
    }

  public Bounds newInstance()
    {
    return new Bounds();
    }

  /**
   * Returns true for every message, even one with every field null.
   */
  public boolean isValid(Bounds message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, Bounds message) throws IOException
    {
    // Merges into the message as it stands: a number absent from the input leaves that field
    // untouched, and a repeated number overwrites, so number 1 carrying 3 and then 7 leaves left
    // at 7.
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          message.left = input.f();
          break;
        case 2:
          message.top = input.f();
          break;
        case 3:
          message.right = input.f();
          break;
        case 4:
          message.bottom = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, Bounds message) throws IOException
    {
    // Null fields are skipped, so a message with only top set writes just number 2 and reads back
    // with the other three null.
    if(message.left != null)
      output.a(1, message.left, false);

    if(message.top != null)
      output.a(2, message.top, false);

    if(message.right != null)
      output.a(3, message.right, false);

    if(message.bottom != null)
      output.a(4, message.bottom, false);

    }

  }
