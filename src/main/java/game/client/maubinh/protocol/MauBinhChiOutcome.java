/*
 * Holds one record of three nullable Integer fields, winnerPosition, loserPosition and chiCount,
 * and also acts as its own v implementation, with getSerializer handing out the static INSTANCE in
 * that role. mergeFrom fills a message from an m input field by field until it meets number 0.
 * writeTo emits each non-null field under the same numbers, 1 to 3. readExternal and writeExternal
 * send Java serialization through h.a, with this object in both roles.
 */
package game.client.maubinh.protocol;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

public final class MauBinhChiOutcome implements v, Externalizable
{
   /**
    * mergeFrom and writeTo touch only their message argument, never this, so one shared instance
    * can handle any number of messages.
    */
   static final MauBinhChiOutcome INSTANCE = new MauBinhChiOutcome();
   private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();

   static
   {
      fieldNumbers.put("winnerPosition", 1);
      fieldNumbers.put("loserPosition", 2);
      fieldNumbers.put("chiCount", 3);
   }

   @Override
   public void a(m input, Object message) throws IOException
   {
      mergeFrom(input, (MauBinhChiOutcome)message);
   }

   @Override
   public void a(p output, Object message) throws IOException
   {
      writeTo(output, (MauBinhChiOutcome)message);
   }

   @Override
   public boolean a(Object message)
   {
      return isValid((MauBinhChiOutcome)message);
   }

   @Override
   public Object e()
   {
      return newInstance();
   }

   public static v<MauBinhChiOutcome> getSerializer()
   {
      return INSTANCE;
   }

   private Integer winnerPosition;
   private Integer loserPosition;
   private Integer chiCount;

   /**
    * getAmount returns winnerPosition, getCards returns loserPosition and getPosition returns
    * chiCount.
    */
   public Integer getAmount()
   {
      return winnerPosition;
   }

   public Integer getCards()
   {
      return loserPosition;
   }

   public Integer getPosition()
   {
      return chiCount;
   }

   @Override
   public boolean equals(Object o)
   {
      boolean result;
      // Objects.equals treats two null fields as equal, so two freshly created messages compare
      // equal.
      if (this != o)
      {
         if (o != null && getClass() == o.getClass())
         {
            MauBinhChiOutcome other = (MauBinhChiOutcome)o;
            result = Objects.equals(winnerPosition, other.winnerPosition) && Objects.equals(loserPosition, other.loserPosition) &&
                  Objects.equals(chiCount, other.chiCount);
         }
         else
         {
            result = false;
         }
      }
      else
      {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(winnerPosition, loserPosition, chiCount);
   }

   public String toString()
   {
      return "PB_MauBinh_2User{" +
"winnerPosition=" + winnerPosition +
", loserPosition=" + loserPosition +
", chiCount=" + chiCount +
 "}";
   }

   public void readExternal(ObjectInput in) throws IOException
   {
      h.a(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      h.a(out, this, this);
   }

   public MauBinhChiOutcome newInstance()
   {
      return new MauBinhChiOutcome();
   }

   public boolean isValid(MauBinhChiOutcome message)
   {
      boolean result = true;

      return result;
   }

   public void mergeFrom(m input, MauBinhChiOutcome message) throws IOException
   {
      // Numbers 1 to 3 overwrite the matching field, so a repeated number keeps the last value
      // read. Fields absent from the input keep whatever the message already held.
      for (int number = input.a(this);; number = input.a(this))
      {
         switch (number)
         {
            case 0:
               return;
            case 1:
            {
               message.winnerPosition = input.f();
               break;
            }
            case 2:
            {
               message.loserPosition = input.f();
               break;
            }
            case 3:
            {
               message.chiCount = input.f();
               break;
            }
            default:
            {
               input.a(number, this);
               break;
            }
         }
      }
   }

   public void writeTo(p output, MauBinhChiOutcome message) throws IOException
   {
      // Null fields are left out entirely, so the message read back has null in the same fields.
      if (message.winnerPosition != null)
         output.a(1, message.winnerPosition, false);

      if (message.loserPosition != null)
         output.a(2, message.loserPosition, false);

      if (message.chiCount != null)
         output.a(3, message.chiCount, false);
   }
}
