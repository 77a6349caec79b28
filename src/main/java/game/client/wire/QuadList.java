/*
 * Wraps a list of Quad elements, each sent under number 1, and moves it between objects and a
 * numbered-field stream through mergeFrom and writeTo, which handle every element with
 * Quad.schema(). Java serialization reaches the same pair through io.b.h.a. Neither QuadList nor
 * Quad declares equals, so lists compare by identity.
 */
package game.client.wire;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/** Message that also acts as its own serialization schema. */
public final class QuadList implements v, Externalizable
  {
  static final QuadList DEFAULT = new QuadList();

  private List<Quad> items;

  // Untyped entry points of the schema, delegating to the typed methods below.
  @Override
  public void a(m input, Object message) throws IOException
    {
    mergeFrom(input, (QuadList) message);
    }

  @Override
  public void a(p output, Object message) throws IOException
    {
    writeTo(output, (QuadList) message);
    }

  @Override
  public boolean a(Object message)
    {
    return isValid((QuadList) message);
    }

  @Override
  public Object e()
    {
    return newInstance();
    }

  /**
   * Returns the stored list itself, not a copy, so edits through it change this message.
   */
  public List<Quad> getItems()
    {
    return items;
    }

  @Override
  public void readExternal(ObjectInput input) throws IOException {
    io.b.h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    io.b.h.a(output, this, this);
  }

  public v<QuadList> schema()
    {
    return DEFAULT;
    }

  public QuadList newInstance()
    {
    return new QuadList();
    }

  public boolean isValid(QuadList message)
    {
    return true;
    }

  // Reads fields by number until the end marker 0; unknown numbers are handed back to the input.
  public void mergeFrom(m input, QuadList message) throws IOException
    {
    for(int number = input.a(this);; number = input.a(this)) {
      switch(number) {
        case 0:
          return;
        case 1:
          // Created lazily on the first element, so input with no number 1 leaves items null
          // instead of an empty list.
          if(message.items == null)
            message.items = new ArrayList<Quad>();

          // Appends one Quad per occurrence, after any elements the message already held.
          message.items.add(input.a(null, Quad.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
    }

  public void writeTo(p output, QuadList message) throws IOException
    {
    if(message.items != null)
    {
      for(Quad item : message.items)
      {
        // Null elements are skipped, so a list holding a null reads back shorter than it was
        // written.
        if(item != null)
          output.a(1, item, Quad.schema(), true);
      }
    }

    }

  }
