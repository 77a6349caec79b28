/*
 * TagList wraps a list of Tag records under number 1 and is its own v, with schema() returning one
 * shared instance. mergeFrom builds the list on demand and appends each Tag read via Tag.schema(),
 * stopping when input.a gives 0. writeTo writes each non-null Tag with true as the last argument.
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

public final class TagList implements v, Externalizable {

  static final TagList instance = new TagList();

  /**
   * Null until a Tag is merged; getTags returns the list itself.
   */
  private List<Tag> tags;

  @Override
  public void a(m input, Object obj) throws IOException {
    mergeFrom(input, (TagList) obj);
  }

  @Override
  public void a(p output, Object obj) throws IOException {
    writeTo(output, (TagList) obj);
  }

  @Override
  public boolean a(Object obj) {
    return isInitialized((TagList) obj);
  }

  @Override
  public Object e() {
    return create();
  }

  public static v<TagList> schema() {
    return instance;
  }

  public List<Tag> getTags() {
    return tags;
  }

  /**
   * this goes in both positions because TagList is its own v.
   */
  public void readExternal(ObjectInput in) throws IOException {
    h.a(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    h.a(out, this, this);
  }

  public TagList create() {
    return new TagList();
  }

  public boolean isInitialized(TagList message) {
    return true;
  }

  public void mergeFrom(m input, TagList message) throws IOException {
    // An input whose first number is 0 leaves tags null, not empty.
    for(int number = input.a(this);; number = input.a(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          if(message.tags == null)
            message.tags = new ArrayList<Tag>();
          message.tags.add(input.a(null, Tag.schema()));
          break;
        default:
          input.a(number, this);
          break;
      }
    }
  }

  public void writeTo(p output, TagList message) throws IOException
  {
    if(message.tags != null)
    {
      // Null elements are skipped, so [t, null] writes one entry numbered 1.
      for(Tag tag : message.tags)
      {
        if(tag != null)
          output.a(1, tag, Tag.schema(), true);
      }
    }
  }
}
