/*
 * Holds an Integer under field number 1 and a repeated Integer list under field number 2, and
 * implements v for its own type so the class reads and writes itself. The v overrides cast and
 * forward to the typed methods. getDefaultInstanceForType returns the static defaultInstance, and
 * the Externalizable methods pass this twice to h.a.
 */
package game.client.protocol.world;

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

public final class ScoreList  implements v, Externalizable
{
  @Override
  public void a(m input, Object message)
    throws IOException
  {
    mergeFrom(input, (ScoreList) message);
  }

  @Override
  public void a(p output, Object message)
    throws IOException
  {
    writeTo(output, (ScoreList) message);
  }

  @Override
  public boolean a(Object message)
  {
    return isInitialized((ScoreList) message);
  }

  @Override
  public Object e()
  {
    return newInstance();
  }

  public Integer getRound()
  {
    return this.round;
  }

  /**
   * Returns the list itself, so a caller's edits change what writeTo emits; it is null when no
   * field 2 entry has been read.
   */
  public List<Integer> getScores()
  {
    return this.scores;
  }

  @Override
  public void readExternal(ObjectInput input)
    throws IOException
  {
    h.a(input, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput output)
    throws IOException
  {
    h.a(output, this, this);
  }

  public final v<ScoreList> getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ScoreList newInstance()
  {
    return new ScoreList();
  }

  public final boolean isInitialized(ScoreList message)
  {
    return true;
  }

  public final void mergeFrom(m input, ScoreList message)
    throws IOException
  {
    int fieldNumber = input.a(this);
    while (true)
    {
      switch (fieldNumber)
      {
      default:
        input.a(fieldNumber, this);
        break;
      case 0:
        // field number 0 marks the end of the message
        return;
      case 1:
        message.round = Integer.valueOf(input.f());
        break;
      case 2:
        // The list is made on the first field 2 entry and each later one is appended, so merging
        // twice into one instance keeps both sets of scores.
        if (message.scores == null)
          message.scores = new ArrayList();
        message.scores.add(Integer.valueOf(input.f()));
      }
      fieldNumber = input.a(this);
    }
  }

  public final void writeTo(p output, ScoreList message)
    throws IOException
  {
    if (message.round != null)
      output.a(1, message.round.intValue(), false);
    if (message.scores != null)
    {
    	
    	
      // Null entries are dropped, and the rest each go out as a field 2 record with true as the
      // last argument. For example, round 3 with scores [10, null, 4] writes field 1 once and
      // field 2 twice.
      for (Integer value : message.scores)
        if (value != null)
          output.a(2, value.intValue(), true);
    }
  }

  private Integer round;
  private List<Integer> scores;
  static final ScoreList defaultInstance;

  static
  {
    defaultInstance = new ScoreList();
  }
}
