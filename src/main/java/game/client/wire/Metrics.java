/*
 * Carries four optional Integer counts and an optional Boolean flag, each null when unset, and
 * moves them between objects and a numbered-field stream under numbers 1 to 5. The a and e
 * overrides cast and forward to mergeFrom, writeTo, isValid and newInstance, and Java
 * serialization reaches the same pair through io.b.h.a. The shared instance is exposed by a static
 * method named getSchema.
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
public final class Metrics implements v, Externalizable
  {
  /**
   * Shared instance handed out by getSchema.
   */
  static final Metrics DEFAULT = new Metrics();

  private Integer firstCount;
  private Integer secondCount;
  private Integer thirdCount;
  private Integer fourthCount;
  private Boolean enabled;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (Metrics) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (Metrics) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((Metrics) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  public static v<Metrics> getSchema()
    {
    return DEFAULT;
    }

  public Integer getFirstCount()
    {
    return firstCount;
    }

  public Integer getSecondCount()
    {
    return secondCount;
    }

  public Integer getThirdCount()
    {
    return thirdCount;
    }

  public Integer getFourthCount()
    {
    return fourthCount;
    }

  public Boolean getEnabled()
    {
    return enabled;
    }


  /**
   * Compares all five fields in order with Objects.equals, so an unset count and a count of 0 make
   * two messages unequal.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        Metrics other = (Metrics) o;
        if (!Objects.equals(firstCount, other.firstCount)) {
          result = false;
        } else if (!Objects.equals(secondCount, other.secondCount)) {
          result = false;
        } else if (!Objects.equals(thirdCount, other.thirdCount)) {
          result = false;
        } else if (!Objects.equals(fourthCount, other.fourthCount)) {
          result = false;
        } else if (!Objects.equals(enabled, other.enabled)) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal messages get equal hash codes.
    return Objects.hash(firstCount, secondCount, thirdCount, fourthCount, enabled);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  public Metrics newInstance()
    {
    return new Metrics();
    }

  /**
   * Accepts every message, including one with no field set.
   */
  public boolean isValid(Metrics message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, Metrics message) throws IOException
    {
    // Merges into the given message: numbers not seen keep their old values, and a repeated number
    // keeps the last value read, so number 5 arriving with true and then false leaves enabled
    // false.
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          message.firstCount = input.f();
          break;
        case 2:
          message.secondCount = input.f();
          break;
        case 3:
          message.thirdCount = input.f();
          break;
        case 4:
          message.fourthCount = input.f();
          break;
        case 5:
          // Only number 5 is read with input.g(), matching its Boolean field; numbers 1 to 4 all
          // use input.f().
          message.enabled = input.g();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, Metrics message) throws IOException
    {
    if(message.firstCount != null)
      output.a(1, message.firstCount, false);

    if(message.secondCount != null)
      output.a(2, message.secondCount, false);

    if(message.thirdCount != null)
      output.a(3, message.thirdCount, false);

    if(message.fourthCount != null)
      output.a(4, message.fourthCount, false);

    // enabled is written only when non-null, so an explicit false is still sent, while an unset
    // flag sends nothing and reads back as null.
    if(message.enabled != null)
      output.a(5, message.enabled, false);

    }

  }
