/*
 * Carries four optional Integer fields and one String field, numbered 1 to 5, through the same
 * read and write pattern as the other protocol messages. mergeFrom stores each recognised number's
 * value into the target message until number 0, and writeTo emits only the non-null fields.
 * PlayerState embeds one of these as its field 1 through schema().
 */
package game.client.protocol;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Game server address: level is the IPv4 address packed in an int, rank a second address used as
 * token, count the version, label the server label and score the port.
 */
public final class ItemStack implements v
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (ItemStack) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (ItemStack) message);
  }

  @Override
  public boolean a(Object message)
  {
    return true;
  }

  @Override
  public Object e()
  {
    return new ItemStack();
  }

  public static v<ItemStack> schema()
  {
    return defaultInstance;
  }

  public Integer getLevel()
  {
    return this.level;
  }

  public Integer getRank()
  {
    return this.rank;
  }

  public Integer getCount()
  {
    return this.count;
  }

  public String getLabel()
  {
    return this.label;
  }

  public Integer getScore()
  {
    return this.score;
  }

  public final void mergeFrom(m input, ItemStack message)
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
        // Each integer is boxed with Integer.valueOf, so a field read as 0 is still non-null and
        // writeTo sends it again; only a field that never arrives stays null.
        message.level = Integer.valueOf(input.f());
        break;
      case 2:
        message.rank = Integer.valueOf(input.f());
        break;
      case 3:
        message.count = Integer.valueOf(input.f());
        break;
      case 4:
        message.label = input.k();
        break;
      case 5:
        message.score = Integer.valueOf(input.f());
        break;
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, ItemStack message)
    throws IOException
  {
    // Numbers 1 to 5 here must match the cases in mergeFrom, and fields go out in number order. A
    // null field is left out entirely rather than written as a default.
    if (message.level != null)
      output.a(1, message.level.intValue(), false);
    if (message.rank != null)
      output.a(2, message.rank.intValue(), false);
    if (message.count != null)
      output.a(3, message.count.intValue(), false);
    if (message.label != null)
      output.a(4, message.label, false);
    if (message.score != null)
      output.a(5, message.score.intValue(), false);
  }

  private Integer level;
  private Integer rank;
  private Integer count;
  private String label;
  private Integer score;
  static final ItemStack defaultInstance = new ItemStack();
}
