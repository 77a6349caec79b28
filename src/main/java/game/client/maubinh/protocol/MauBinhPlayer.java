/*
 * Carries one player's nullable Integer position and String onHandCards, and acts as its own v
 * implementation through the static INSTANCE that getSerializer returns. mergeFrom reads numbers 1
 * and 2 into position and onHandCards until it meets 0. writeTo emits only the non-null fields,
 * under those same numbers. MauBinhResult lists these records under its own number 1.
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

public final class MauBinhPlayer implements v, Externalizable
{
   static final MauBinhPlayer INSTANCE = new MauBinhPlayer();
   private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();

   static
   {
      fieldNumbers.put("position", 1);
      fieldNumbers.put("onHandCards", 2);
   }

   @Override
   public void a(m input, Object message) throws IOException
   {
      mergeFrom(input, (MauBinhPlayer)message);
   }

   @Override
   public void a(p output, Object message) throws IOException
   {
      writeTo(output, (MauBinhPlayer)message);
   }

   @Override
   public boolean a(Object message)
   {
      return isValid((MauBinhPlayer)message);
   }

   @Override
   public Object e()
   {
      return newInstance();
   }

   public static v<MauBinhPlayer> getSerializer()
   {
      return INSTANCE;
   }

   private Integer position;
   private String onHandCards;

   /**
    * getIndex returns position, and getCards returns the onHandCards string exactly as stored,
    * with no parsing.
    */
   public Integer getIndex()
   {
      return position;
   }

   public String getCards()
   {
      return onHandCards;
   }

   @Override
   public boolean equals(Object o)
   {
      boolean result;
      if (this != o)
      {
         if (o != null && getClass() == o.getClass())
         {
            MauBinhPlayer other = (MauBinhPlayer)o;
            // onHandCards is compared as one whole string, so the same cards in a different order
            // make two players unequal.
            result = Objects.equals(position, other.position) && Objects.equals(onHandCards, other.onHandCards);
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
      return Objects.hash(position, onHandCards);
   }

   public String toString()
   {
      return "PB_MauBinh_Player{" +
            "position=" + position +
            ", onHandCards=" + onHandCards +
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

   public MauBinhPlayer newInstance()
   {
      return new MauBinhPlayer();
   }

   public boolean isValid(MauBinhPlayer message)
   {
      boolean result = true;

      return result;
   }

   public void mergeFrom(m input, MauBinhPlayer message) throws IOException
   {
      // A repeated number 2 overwrites onHandCards with the latest value rather than joining the
      // values. Fields absent from the input keep the value already in the message, so merging
      // into a reused instance can mix old and new data.
      for (int number = input.a(this);; number = input.a(this))
      {
         switch (number)
         {
            case 0:
               return;
            case 1:
            {
               message.position = input.f();
               break;
            }
            case 2:
            {
               message.onHandCards = input.k();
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

   public void writeTo(p output, MauBinhPlayer message) throws IOException
   {
      if (message.position != null)
         output.a(1, message.position, false);

      // An empty onHandCards string is not null and is still written; only null is left out.
      if (message.onHandCards != null)
         output.a(2, message.onHandCards, false);
   }
}
