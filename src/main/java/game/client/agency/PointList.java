/*
 * PointList wraps a list of Point records under number 1 and implements v itself, so the static
 * instance is a PointList and also reads and writes any PointList. mergeFrom appends Points read
 * via Point.schema() until input.a gives 0. writeTo writes each non-null Point with the same
 * schema.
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

public final class PointList implements v, Externalizable {

  /**
   * Returned by schema() for callers that need a v for PointList.
   */
  static final PointList instance = new PointList();

  private List<Point> points;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (PointList) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (PointList) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((PointList) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<PointList> schema() {
    return instance;
  }

  /**
   * Returns the live list, or null if no entry numbered 1 has been merged.
   */
  public List<Point> getPoints() {
    return points;
  }

  /**
   * this goes in both positions because PointList is its own v.
   */
  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public PointList create() {
    return new PointList();
  }

  public boolean isInitialized(PointList message) {
    return true;
  }

  public void mergeFrom(m input, PointList message) throws IOException {
    // Each entry numbered 1 adds one Point and nothing is cleared first, so reading the same data
    // twice into one PointList doubles its points.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          if(message.points == null)
            message.points = new ArrayList<Point>();
          message.points.add(input.a(null, Point.schema()));
          break;
        default:
          // Other numbers are passed back to input.a so the loop keeps going.
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, PointList message) throws IOException
  {
    if(message.points != null)
    {
      for(Point point : message.points)
      {
        if(point != null)
          output.a(1, point, Point.schema(), true);
      }
    }
  }
}
