/*
 * Holds a nullable position and chiCount pair and doubles as its own v implementation, with
 * getSerializer returning the static INSTANCE. mergeFrom and writeTo map position to number 1 and
 * chiCount to number 3, and no field uses number 2. Java serialization goes through h.a, with this
 * object as both the message and the handler.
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

public final class MauBinhChiUser implements v, Externalizable
{
   static final MauBinhChiUser INSTANCE = new MauBinhChiUser();
   /**
    * Records the names against the numbers 1 and 3 that mergeFrom and writeTo use; editing this
    * map alone changes neither of them.
    */
   private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();

   static
   {
      fieldNumbers.put("position", 1);
      fieldNumbers.put("chiCount", 3);
   }

   @Override
   public void a(m input, Object message) throws IOException
   {
      mergeFrom(input, (MauBinhChiUser)message);
   }

   @Override
   public void a(p output, Object message) throws IOException
   {
      writeTo(output, (MauBinhChiUser)message);
   }

   @Override
   public boolean a(Object message)
   {
      return isValid((MauBinhChiUser)message);
   }

   @Override
   public Object e()
   {
      return newInstance();
   }

   public static v<MauBinhChiUser> getSerializer()
   {
      return INSTANCE;
   }

   private Integer position;
   private Integer chiCount;

   /**
    * getCount returns position and getScore returns chiCount.
    */
   public Integer getCount()
   {
      return position;
   }

   public Integer getScore()
   {
      return chiCount;
   }

   @Override
   public boolean equals(Object o)
   {
      boolean result;
      if (this != o)
      {
         if (o != null && getClass() == o.getClass())
         {
            MauBinhChiUser other = (MauBinhChiUser)o;
            result = Objects.equals(position, other.position) && Objects.equals(chiCount, other.chiCount);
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
      return Objects.hash(position, chiCount);
   }

   public String toString()
   {
      return "PB_MauBinh_1User{" +
"position=" + position +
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

   public MauBinhChiUser newInstance()
   {
      return new MauBinhChiUser();
   }

   /**
    * Checks nothing and returns true for any argument, null included.
    */
   public boolean isValid(MauBinhChiUser message)
   {
      boolean result = true;

      return result;
   }

   public void mergeFrom(m input, MauBinhChiUser message) throws IOException
   {
      // An input carrying number 2 reaches the default branch, because this type has no field 2;
      // reading stops at number 0.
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
            case 3:
            {
               // chiCount is read with input.i() and written with output.b, while position uses
               // input.f() and output.a. When changing either side for number 3, keep the reader
               // and the writer paired.
               message.chiCount = input.i();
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

   public void writeTo(p output, MauBinhChiUser message) throws IOException
   {
      if (message.position != null)
         output.a(1, message.position, false);

      if (message.chiCount != null)
         output.b(3, message.chiCount, false);
   }
}
