/*
 * NodeList wraps a list of Node records under number 1 and is its own v, with schema() returning
 * one shared instance. mergeFrom creates the list on the first entry numbered 1 and appends a Node
 * read through Node.schema(). writeTo walks the list and writes each non-null node the same way.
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

public final class NodeList implements v, Externalizable {

  static final NodeList instance = new NodeList();

  /**
   * Null until mergeFrom sees an entry numbered 1, so getNodes returns null, not an empty list,
   * for a fresh NodeList.
   */
  private List<Node> nodes;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (NodeList) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (NodeList) obj);
  }

  /**
   * isInitialized always returns true, so this check never rejects a NodeList.
   */
  @Override
  public boolean a(Object obj) {
    return isInitialized((NodeList) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<NodeList> schema() {
    return instance;
  }

  public List<Node> getNodes() {
    return nodes;
  }

  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public NodeList create() {
    return new NodeList();
  }

  public boolean isInitialized(NodeList message) {
    return true;
  }

  public void mergeFrom(m input, NodeList message) throws IOException {
    // Appends across calls: merging entries 1,1,0 into a list of two nodes leaves four.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          if(message.nodes == null)
            message.nodes = new ArrayList<Node>();
          message.nodes.add(input.a(null, Node.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, NodeList message) throws IOException
  {
    if(message.nodes != null)
    {
      // Null nodes are skipped, so [n1, null, n2] writes two entries.
      for(Node node : message.nodes)
      {
        if(node != null)
          output.a(1, node, Node.schema(), true);
      }
    }
  }
}
