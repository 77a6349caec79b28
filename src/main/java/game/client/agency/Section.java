/*
 * Section pairs a title (number 1) with a list of Frame records (number 2) and is its own v,
 * linking down to Frame and from there to Unit. mergeFrom reads numbers from an m until 0,
 * overwriting the title and appending frames built through Frame.schema(). writeTo writes the
 * title when it is set, then each non-null frame.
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

public final class Section implements v, Externalizable {

  static final Section instance = new Section();

  private String title;
  /**
   * Null until the first entry numbered 2; getFrames exposes this list directly.
   */
  private List<Frame> frames;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Section) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Section) obj);
  }

  /**
   * Always true, so no field must be set before writing.
   */
  @Override
  public boolean a(Object obj) {
    return isInitialized((Section) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Section> schema() {
    return instance;
  }

  public String getTitle() {
    return title;
  }

  public List<Frame> getFrames() {
    return frames;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Section create() {
    return new Section();
  }

  public boolean isInitialized(Section message) {
    return true;
  }

  public void mergeFrom(m input, Section message) throws IOException {
    // Nested reads go three levels deep: a Section entry 2 reads a Frame, whose own entry 2 reads
    // a Unit.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.title = input.k();
          break;
        case 2:
          if(message.frames == null)
            message.frames = new ArrayList<Frame>();

          message.frames.add(input.a(null, Frame.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Section message) throws IOException
  {
    if(message.title != null)
      output.a(1, message.title, false);

    // A Section with a null title and frames [f, null] writes only one entry, numbered 2.
    if(message.frames != null)
    {
      for(Frame frame : message.frames)
      {
        if(frame != null)
          output.a(2, frame, Frame.schema(), true);
      }
    }
  }
}
