/*
 * Point holds two optional Integer coordinates, x under number 1 and y under number 2, and serves
 * as its own v. PointList reads and writes its entries through Point.schema(). Values come in only
 * through mergeFrom, and writeTo writes each coordinate that is not null.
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

public final class Point implements v, Externalizable {

  static final Point instance = new Point();

  /**
   * Null means not set; 0 is a real value and is written.
   */
  private Integer x;
  private Integer y;

  /**
   * Casts to Point; any other type throws ClassCastException.
   */
  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Point) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Point) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Point) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Point> schema() {
    return instance;
  }

  public Integer getX() {
    return x;
  }

  public Integer getY() {
    return y;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public Point create() {
    return new Point();
  }

  public boolean isInitialized(Point message) {
    return true;
  }

  public void mergeFrom(m input, Point message) throws IOException {
    // Stops when input.a returns 0; a number seen again overwrites, so entries 1,1,0 keep the
    // second x.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.x = input.f();
          break;
        case 2:
          message.y = input.f();
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Point message) throws IOException
  {
    // A Point with x null and y 7 writes only entry 2.
    if(message.x != null)
      output.a(1, message.x.intValue(), false);
    if(message.y != null)
      output.a(2, message.y.intValue(), false);
  }

}
