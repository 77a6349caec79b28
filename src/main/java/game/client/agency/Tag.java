/*
 * Tag holds a label and two Integers, weight and rank, under numbers 1 to 3, and is its own v, so
 * TagList can read and write its entries through Tag.schema(). mergeFrom stores each value it
 * meets until input.a returns 0, and writeTo writes whatever is not null in number order.
 */
package game.client.agency;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Tag implements v, Externalizable {

  static final Tag instance = new Tag();

  private String label;
  /**
   * Boxed so an unset value stays null and is left out by writeTo, while 0 is written.
   */
  private Integer weight;
  private Integer rank;

  /**
   * Casts to Tag; another type throws ClassCastException.
   */
  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Tag) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Tag) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Tag) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Tag> schema() {
    return instance;
  }

  public String getLabel() {
    return label;
  }

  public Integer getWeight() {
    return weight;
  }

  public Integer getRank() {
    return rank;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Tag create() {
    return new Tag();
  }

  public boolean isInitialized(Tag message) {
    return true;
  }

  public void mergeFrom(m input, Tag message) throws IOException {
    // Fields not present keep their old values, so merging an entry numbered 3 into a Tag with
    // weight 5 changes only rank.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.label = input.k();
          break;
        case 2:
          message.weight = input.f();
          break;
        case 3:
          message.rank = input.f();
          break;
        // Unknown numbers are handed back to input.a with the number, and reading continues.
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Tag message) throws IOException
  {
    // Entries go out as 1, 2, 3 in that order, with false as the last argument for all three.
    if(message.label != null)
      output.a(1, message.label, false);

    if(message.weight != null)
      output.a(2, message.weight.intValue(), false);

    if(message.rank != null)
      output.a(3, message.rank.intValue(), false);
  }
}
