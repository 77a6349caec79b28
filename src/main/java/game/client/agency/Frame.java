/*
 * Frame holds a list of integers under number 1 and a list of Unit records under number 2, and is
 * its own v, so one class both carries the data and reads and writes it. mergeFrom pulls numbers
 * from an m until it gets 0 and appends to the lists, and writeTo sends each non-null entry to a
 * p. Section uses Frame.schema() for its nested frames. The private lists are filled only by
 * mergeFrom and stay null until a matching entry arrives.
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
import java.util.ArrayList;
import java.util.List;

public final class Frame implements v, Externalizable {

  /**
   * Shared object returned by schema(); Section's mergeFrom and writeTo pass it when they handle
   * nested frames.
   */
  static final Frame instance = new Frame();

  private List<Integer> indices;
  private List<Unit> units;

  /**
   * Casts to Frame, so any other type throws ClassCastException.
   */
  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Frame) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Frame) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Frame) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Frame> schema() {
    return instance;
  }

  public List<Integer> getIndices() {
    return indices;
  }
  public List<Unit> getUnits() {
    return units;
  }


  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Frame create() {
    return new Frame();
  }

  public boolean isInitialized(Frame message) {
    return true;
  }

  /**
   * Appends rather than replaces: merging entries 1,1,0 into a Frame that already has indices [4]
   * leaves three indices.
   */
  public void mergeFrom(m input, Frame message) throws IOException {
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;

        case 1:
          if(message.indices == null)
            message.indices = new ArrayList<Integer>();

          message.indices.add(Integer.valueOf(input.f()));
          break;

        case 2:
          if(message.units == null)
            message.units = new ArrayList<Unit>();

          message.units.add(input.a(null, Unit.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Frame message) throws IOException
  {
    if(message.indices != null)
    {
      // Null elements are skipped, so indices [3, null, 5] write two entries numbered 1, and a
      // Frame whose lists are both null writes nothing.
      for(Integer index : message.indices)
      {
        if(index != null)
          output.a(1, index.intValue(), true);
      }
    }

    if(message.units != null)
    {
      for(Unit unit : message.units)
      {
        if(unit != null)
          output.a(2, unit, Unit.schema(), true);
      }
    }
  }
}
