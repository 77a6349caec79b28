/*
 * Carries ten optional scalar fields, Integers, Longs and Strings under field numbers 1 to 10, and
 * implements v for its own type. schema() returns the static defaultInstance, which PlayerPayload
 * and ResultWrapper pass when reading and writing nested Item entries. The v overrides cast and
 * forward to the typed methods, and the Externalizable methods hand this to h.a twice.
 */
package game.client.protocol.world;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Item implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (Item) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (Item) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((Item) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  public static v<Item> schema()
  {
    return defaultInstance;
  }

  /**
   * Returns rank, the value of field number 1.
   */
  public Integer getFlag()
  {
    return this.rank;
  }

  /**
   * Returns score, the value of field number 2.
   */
  public Integer getId()
  {
    return this.score;
  }

  public String getName()
  {
    return this.name;
  }

  /**
   * Returns createdAt, field number 4; getTimestamp below returns updatedAt, field number 5.
   */
  public Long getFallbackTimestamp()
  {
    return this.createdAt;
  }

  public Long getTimestamp()
  {
    return this.updatedAt;
  }

  /**
   * Returns email, field number 6.
   */
  public String getAvatarUrl()
  {
    return this.email;
  }

  /**
   * Returns lastSeen, field number 7.
   */
  public Long getFacebookId()
  {
    return this.lastSeen;
  }

  /**
   * Returns nickname, field number 8.
   */
  public String getCode()
  {
    return this.nickname;
  }

  public Integer getLevel()
  {
    return this.level;
  }

  /**
   * Returns experience, field number 10; getLevel above returns level, field number 9.
   */
  public Integer getAmount()
  {
    return this.experience;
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

  public final v<Item> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public Item newInstance()
  {
    return new Item();
  }

  public final boolean isInitialized(Item message)
  {
    return true;
  }

  /**
   * Field numbers 1, 2, 9 and 10 go through input.f() into Integers, 4, 5 and 7 through input.g_()
   * into Longs, and 3, 6 and 8 through input.k() into Strings. A repeated number overwrites the
   * earlier value, and numbers absent from the input leave their field unchanged.
   */
  public final void mergeFrom(m input, Item message)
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
        message.rank = Integer.valueOf(input.f());
        break;
      case 2:
        message.score = Integer.valueOf(input.f());
        break;
      case 3:
        message.name = input.k();
        break;
      case 4:
        message.createdAt = Long.valueOf(input.g_());
        break;
      case 5:
        message.updatedAt = Long.valueOf(input.g_());
        break;
      case 6:
        message.email = input.k();
        break;
      case 7:
        message.lastSeen = Long.valueOf(input.g_());
        break;
      case 8:
        message.nickname = input.k();
        break;
      case 9:
        message.level = Integer.valueOf(input.f());
        break;
      case 10:
        message.experience = Integer.valueOf(input.f());
      }
      fieldNumber = input.a(this);
    }
  }

  /**
   * Fields are written in field-number order, 1 to 10, each only when non-null. For example, an
   * Item with just name and level set emits field 3 and then field 9.
   */
  public final void writeTo(p output, Item message)
    throws IOException
  {
    if (message.rank != null)
      output.a(1, message.rank.intValue(), false);
    if (message.score != null)
      output.a(2, message.score.intValue(), false);
    if (message.name != null)
      output.a(3, message.name, false);
    if (message.createdAt != null)
      output.a(4, message.createdAt.longValue(), false);
    if (message.updatedAt != null)
      output.a(5, message.updatedAt.longValue(), false);
    if (message.email != null)
      output.a(6, message.email, false);
    if (message.lastSeen != null)
      output.a(7, message.lastSeen.longValue(), false);
    if (message.nickname != null)
      output.a(8, message.nickname, false);
    if (message.level != null)
      output.a(9, message.level.intValue(), false);
    if (message.experience != null)
      output.a(10, message.experience.intValue(), false);
  }

  private Integer rank;
  private Integer score;
  private String name;
  private Long createdAt;
  private Long updatedAt;
  private String email;
  private Long lastSeen;
  private String nickname;
  private Integer level;
  private Integer experience;
  static final Item defaultInstance;

  static
  {
    defaultInstance = new Item();
  }
}
