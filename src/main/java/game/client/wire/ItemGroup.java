/*
 * Carries a list of Item values and an optional label, and moves them between objects and a
 * numbered-field stream: number 1 appears once per element and number 2 holds the label. Reads run
 * through mergeFrom and writes through writeTo, reached from the a overrides or from Java
 * serialization via io.b.h.a. schema() is static here and returns the shared DEFAULT.
 */
package game.client.wire;

import game.client.protocol.world.Item;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Message that also acts as its own serialization schema. */
public final class ItemGroup implements v, Externalizable
  {
  static final ItemGroup DEFAULT = new ItemGroup();

  private List<Item> items;
  private String label;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (ItemGroup) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (ItemGroup) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((ItemGroup) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  public static v<ItemGroup> schema()
    {
    return DEFAULT;
    }

  /**
   * Returns the stored list itself, so changes a caller makes to it change this message.
   */
  public List<Item> getItems()
    {
    return items;
    }

  public String getLabel()
    {
    return label;
    }


  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        ItemGroup other = (ItemGroup) o;
        if (!Objects.equals(items, other.items)) {
          result = false;
        } else if (!Objects.equals(label, other.label)) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    return Objects.hash(items, label);
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  public ItemGroup newInstance()
    {
    return new ItemGroup();
    }

  public boolean isValid(ItemGroup message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, ItemGroup message) throws IOException
    {
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          // The list is created only when the first number 1 arrives; with none, items stays null
          // rather than empty.
          if(message.items == null)
            message.items = new ArrayList<Item>();

          // Each number 1 adds one element, so three occurrences give three entries, and merging
          // into a group that already has items appends after them.
          message.items.add(input.a(null, Item.schema()));
          break;
        case 2:
          message.label = input.k();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, ItemGroup message) throws IOException
    {
    // An empty list writes nothing, so it reads back as null, and equals then treats the two
    // groups as different.
    if(message.items != null)
    {
      for(Item item : message.items)
      {
        // Null entries are skipped: a list of a, null, b writes two elements and reads back as a
        // list of size 2 that does not equal the original.
        if(item != null)
          output.a(1, item, Item.schema(), true);
      }
    }

    if(message.label != null)
      output.a(2, message.label, false);

    }

  }
