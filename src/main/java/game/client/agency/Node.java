/*
 * Node stores a name and an x and y pair under numbers 1 to 3 and is its own v, so one shared Node
 * reads and writes every Node. NodeList pulls its nested nodes through Node.schema(). mergeFrom
 * fills fields from an m until it sees 0, and writeTo sends each field that is not null to a p.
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

public final class Node implements v, Externalizable {

  static final Node instance = new Node();

  private String name;
  /**
   * Boxed so an absent coordinate (null) differs from 0; writeTo omits only null.
   */
  private Integer x, y;

  /**
   * Casts to Node, so another type throws ClassCastException.
   */
  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (Node) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (Node) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((Node) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<Node> schema() {
    return instance;
  }

  public String getName() {
    return name;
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

  public Node create() {
    return new Node();
  }

  public boolean isInitialized(Node message) {
    return true;
  }

  public void mergeFrom(m input, Node message) throws IOException {
    // The loop ends only when input.a gives 0; later values win, so entries 2,3,2 leave x at the
    // second value read for number 2.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.name = input.k();
          break;

        case 2:
          message.x = input.f();
          break;
        case 3:
          message.y = input.f();
          break;
        // Numbers other than 1 to 3 go back to input.a with the number rather than ending the
        // read.
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, Node message) throws IOException
  {
    // Fields go out in number order 1, 2, 3; a Node with only y set writes a single entry numbered
    // 3.
    if(message.name != null)
      output.a(1, message.name, false);

    if(message.x != null)
      output.a(2, message.x.intValue(), false);

    if(message.y != null)
      output.a(3, message.y.intValue(), false);
  }
}
