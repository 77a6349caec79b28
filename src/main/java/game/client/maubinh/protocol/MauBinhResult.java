/*
 * Groups nine fields: a list of MauBinhPlayer records, three lists of MauBinhChiUser (maubinh,
 * binhlung, chiAt) plus the single sapLang, and four lists of MauBinhChiOutcome (chi1, chi2, chi3,
 * sapHo). The class is its own v implementation. mergeFrom passes each nested record to input.a
 * with that record type's getSerializer, and writeTo passes each one to output.a with the same
 * serializer. MauBinhRoomState stores one of these results under its number 5.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class MauBinhResult implements v, Externalizable
{
   /**
    * Returned by both getSerializer and schema, so either call yields the same object.
    */
   static final MauBinhResult INSTANCE = new MauBinhResult();
   private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();

   static
   {
      // Numbers 1 to 9 follow the order of the field declarations and are the ones mergeFrom and
      // writeTo use.
      fieldNumbers.put("players", 1);
      fieldNumbers.put("maubinh", 2);
      fieldNumbers.put("binhlung", 3);
      fieldNumbers.put("chi1", 4);
      fieldNumbers.put("chi2", 5);
      fieldNumbers.put("chi3", 6);
      fieldNumbers.put("sapHo", 7);
      fieldNumbers.put("sapLang", 8);
      fieldNumbers.put("chiAt", 9);
   }

   @Override
   public void a(m input, Object message) throws IOException
   {
      mergeFrom(input, (MauBinhResult)message);
   }

   @Override
   public void a(p output, Object message) throws IOException
   {
      writeTo(output, (MauBinhResult)message);
   }

   @Override
   public boolean a(Object message)
   {
      return isValid((MauBinhResult)message);
   }

   @Override
   public Object e()
   {
      return newInstance();
   }

   public static v<MauBinhResult> getSerializer()
   {
      return INSTANCE;
   }

   private List<MauBinhPlayer> players;
   private List<MauBinhChiUser> maubinh;
   private List<MauBinhChiUser> binhlung;
   private List<MauBinhChiOutcome> chi1;
   private List<MauBinhChiOutcome> chi2;
   private List<MauBinhChiOutcome> chi3;
   private List<MauBinhChiOutcome> sapHo;
   /**
    * sapLang is the only single-valued field; every other field is a list that stays null until
    * its first element is read.
    */
   private MauBinhChiUser sapLang;
   private List<MauBinhChiUser> chiAt;

   /**
    * The getters return the stored list itself, so changes a caller makes to it show up in this
    * message, in its equals and in what writeTo emits.
    */
   public List<MauBinhPlayer> getPlayers()
   {
      return players;
   }

   public List<MauBinhChiUser> getMauBinh()
   {
      return maubinh;
   }

   public List<MauBinhChiUser> getBinhLung()
   {
      return binhlung;
   }

   public List<MauBinhChiOutcome> getChi1()
   {
      return chi1;
   }

   public List<MauBinhChiOutcome> getChi2()
   {
      return chi2;
   }

   public List<MauBinhChiOutcome> getChi3()
   {
      return chi3;
   }

   public List<MauBinhChiOutcome> getSapHo()
   {
      return sapHo;
   }

   public MauBinhChiUser getSapLang()
   {
      return sapLang;
   }

   public List<MauBinhChiUser> getChiAt()
   {
      return chiAt;
   }

   @Override
   public boolean equals(Object o)
   {
      boolean result;
      if (this != o)
      {
         if (o != null && getClass() == o.getClass())
         {
            MauBinhResult other = (MauBinhResult)o;
            // List fields compare element by element and in order, and an empty list and a null
            // list count as different.
            result = Objects.equals(players, other.players) &&
                  Objects.equals(maubinh, other.maubinh) &&
                  Objects.equals(binhlung, other.binhlung) &&
                  Objects.equals(chi1, other.chi1) &&
                  Objects.equals(chi2, other.chi2) &&
                  Objects.equals(chi3, other.chi3) &&
                  Objects.equals(sapHo, other.sapHo) &&
                  Objects.equals(sapLang, other.sapLang) &&
                  Objects.equals(chiAt, other.chiAt);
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
      return Objects.hash(players, maubinh, binhlung, chi1, chi2, chi3, sapHo, sapLang, chiAt);
   }

   public String toString()
   {
      return "PB_MauBinh_Result{" +
            "players=" + players +
            ", maubinh=" + maubinh +
            ", binhlung=" + binhlung +
            ", chi1=" + chi1 +
            ", chi2=" + chi2 +
            ", chi3=" + chi3 +
            ", sapHo=" + sapHo +
            ", sapLang=" + sapLang +
            ", chiAt=" + chiAt +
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


   public v<MauBinhResult> schema()
   {
      return INSTANCE;
   }

   public MauBinhResult newInstance()
   {
      return new MauBinhResult();
   }

   public boolean isValid(MauBinhResult message)
   {
      boolean result = true;

      return result;
   }

   public void mergeFrom(m input, MauBinhResult message) throws IOException
   {
      // Each list number appends one element, so a repeated number builds its list in input order;
      // for example, three occurrences of number 4 give chi1 three entries. Nothing is cleared
      // first, so merging the same input twice into one message doubles every list.
      for (int number = input.a(this);; number = input.a(this))
      {
         switch (number)
         {
            case 0:
               return;
            case 1:
            {
               // The list is created only when its number first occurs, which keeps absent lists
               // null.
               if (message.players == null)
                  message.players = new ArrayList<MauBinhPlayer>();

               // Each list element is requested from input.a with null as the starting value, so
               // entries are never combined with one another.
               message.players.add(input.a(null, MauBinhPlayer.getSerializer()));
               break;
            }
            case 2:
            {
               if (message.maubinh == null)
                  message.maubinh = new ArrayList<MauBinhChiUser>();

               message.maubinh.add(input.a(null, MauBinhChiUser.getSerializer()));
               break;
            }
            case 3:
            {
               if (message.binhlung == null)
                  message.binhlung = new ArrayList<MauBinhChiUser>();

               message.binhlung.add(input.a(null, MauBinhChiUser.getSerializer()));
               break;
            }
            case 4:
            {
               if (message.chi1 == null)
                  message.chi1 = new ArrayList<MauBinhChiOutcome>();

               message.chi1.add(input.a(null, MauBinhChiOutcome.getSerializer()));
               break;
            }
            case 5:
            {
               if (message.chi2 == null)
                  message.chi2 = new ArrayList<MauBinhChiOutcome>();

               message.chi2.add(input.a(null, MauBinhChiOutcome.getSerializer()));
               break;
            }
            case 6:
            {
               if (message.chi3 == null)
                  message.chi3 = new ArrayList<MauBinhChiOutcome>();

               message.chi3.add(input.a(null, MauBinhChiOutcome.getSerializer()));
               break;
            }
            case 7:
            {
               if (message.sapHo == null)
                  message.sapHo = new ArrayList<MauBinhChiOutcome>();

               message.sapHo.add(input.a(null, MauBinhChiOutcome.getSerializer()));
               break;
            }
            case 8:
            {
               // Unlike the lists, sapLang passes its current value to input.a, so a second
               // occurrence of number 8 is handed the record that came from the first.
               message.sapLang = input.a(message.sapLang, MauBinhChiUser.getSerializer());
               break;
            }
            case 9:
            {
               if (message.chiAt == null)
                  message.chiAt = new ArrayList<MauBinhChiUser>();

               message.chiAt.add(input.a(null, MauBinhChiUser.getSerializer()));
               break;
            }
            default:
            {
               // Unknown numbers go to input.a(number, this); the message itself is not passed to
               // that call.
               input.a(number, this);
               break;
            }
         }
      }
   }

   public void writeTo(p output, MauBinhResult message) throws IOException
   {
      // Null lists write nothing and null elements are skipped. A chi1 of [x, null, y] therefore
      // writes two entries and reads back as [x, y], and an empty list reads back as null; neither
      // result equals the original.
      if (message.players != null)
      {
         for (MauBinhPlayer players : message.players)
         {
            if (players != null)
               output.a(1, players, MauBinhPlayer.getSerializer(), true);
         }
      }

      if (message.maubinh != null)
      {
         for (MauBinhChiUser maubinh : message.maubinh)
         {
            if (maubinh != null)
               output.a(2, maubinh, MauBinhChiUser.getSerializer(), true);
         }
      }

      if (message.binhlung != null)
      {
         for (MauBinhChiUser binhlung : message.binhlung)
         {
            if (binhlung != null)
               output.a(3, binhlung, MauBinhChiUser.getSerializer(), true);
         }
      }

      if (message.chi1 != null)
      {
         for (MauBinhChiOutcome chi1 : message.chi1)
         {
            if (chi1 != null)
               output.a(4, chi1, MauBinhChiOutcome.getSerializer(), true);
         }
      }

      if (message.chi2 != null)
      {
         for (MauBinhChiOutcome chi2 : message.chi2)
         {
            if (chi2 != null)
               output.a(5, chi2, MauBinhChiOutcome.getSerializer(), true);
         }
      }

      if (message.chi3 != null)
      {
         for (MauBinhChiOutcome chi3 : message.chi3)
         {
            if (chi3 != null)
               output.a(6, chi3, MauBinhChiOutcome.getSerializer(), true);
         }
      }

      if (message.sapHo != null)
      {
         for (MauBinhChiOutcome sapHo : message.sapHo)
         {
            if (sapHo != null)
               output.a(7, sapHo, MauBinhChiOutcome.getSerializer(), true);
         }
      }

      // sapLang is written once, with false as the last argument, whereas every list element
      // passes true.
      if (message.sapLang != null)
         output.a(8, message.sapLang, MauBinhChiUser.getSerializer(), false);

      if (message.chiAt != null)
      {
         for (MauBinhChiUser chiAt : message.chiAt)
         {
            if (chiAt != null)
               output.a(9, chiAt, MauBinhChiUser.getSerializer(), true);
         }
      }
   }
}
