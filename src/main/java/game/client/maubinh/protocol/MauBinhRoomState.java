/*
 * Describes a room through six nullable fields: a Region, an Integer state, a list of Item, an
 * onHandCards string, a nested MauBinhResult and an Integer countdown. The class is its own v
 * implementation and is reached through schema(), since it has no getSerializer. mergeFrom reads
 * numbers 1 to 6 until it meets 0 and hands Region, Item and MauBinhResult to their own handlers.
 * writeTo emits each non-null field under the same number, so one room message can carry a
 * complete nested result.
 */
package game.client.maubinh.protocol;

import game.client.protocol.world.Item;
import game.client.protocol.world.Region;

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

public final class MauBinhRoomState implements v, Externalizable
{
   /**
    * Returned by schema(). mergeFrom and writeTo use only their message argument, so this
    * instance's own fields play no part in reading or writing.
    */
   static final MauBinhRoomState INSTANCE = new MauBinhRoomState();
   private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();

   static
   {
      fieldNumbers.put("roomData", 1);
      fieldNumbers.put("state", 2);
      fieldNumbers.put("positions", 3);
      fieldNumbers.put("onHandCards", 4);
      fieldNumbers.put("result", 5);
      fieldNumbers.put("countdown", 6);
   }

   @Override
   public void a(m input, Object message) throws IOException
   {
      mergeFrom(input, (MauBinhRoomState)message);
   }

   @Override
   public void a(p output, Object message) throws IOException
   {
      writeTo(output, (MauBinhRoomState)message);
   }

   @Override
   public boolean a(Object message)
   {
      return isValid((MauBinhRoomState)message);
   }

   @Override
   public Object e()
   {
      return newInstance();
   }

   private Region roomData;
   private Integer state;
   private List<Item> positions;
   private String onHandCards;
   private MauBinhResult result;
   private Integer countdown;

   /**
    * getRegion returns roomData, getPlayers returns the positions list, getSelectedCards returns
    * onHandCards and getTimer returns countdown.
    */
   public Region getRegion()
   {
      return roomData;
   }

   public Integer getState()
   {
      return state;
   }

   public List<Item> getPlayers()
   {
      return positions;
   }

   public String getSelectedCards()
   {
      return onHandCards;
   }

   public MauBinhResult getResult()
   {
      return result;
   }

   public Integer getTimer()
   {
      return countdown;
   }

   @Override
   public boolean equals(Object o)
   {
      // This local result shadows the field, so the comparison reaches the field as this.result
      // while the method returns the local.
      boolean result;
      if (this != o)
      {
         if (o != null && getClass() == o.getClass())
         {
            MauBinhRoomState other = (MauBinhRoomState)o;
            result = Objects.equals(roomData, other.roomData) && Objects.equals(state, other.state) &&
                  Objects.equals(positions, other.positions) &&
                  Objects.equals(onHandCards, other.onHandCards) &&
                  Objects.equals(this.result, other.result) &&
                  Objects.equals(countdown, other.countdown);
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
      // Here result names the field, since hashCode has no local of that name; the six fields are
      // the same as in equals.
      return Objects.hash(roomData, state, positions, onHandCards, result, countdown);
   }

   public String toString()
   {
      return "PB_MauBinh_RoomState{" +
            "roomData=" + roomData +
            ", state=" + state +
            ", positions=" + positions +
            ", onHandCards=" + onHandCards +
            ", result=" + result +
            ", countdown=" + countdown +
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

   public v<MauBinhRoomState> schema()
   {
      return INSTANCE;
   }

   public MauBinhRoomState newInstance()
   {
      return new MauBinhRoomState();
   }

   public boolean isValid(MauBinhRoomState message)
   {
      boolean result = true;

      return result;
   }

   /**
    * A field changes only when the input carries its number, so merging into a reused instance can
    * leave an old countdown or result beside fresh fields.
    */
   public void mergeFrom(m input, MauBinhRoomState message) throws IOException
   {
      for (int number = input.a(this);; number = input.a(this))
      {
         switch (number)
         {
            case 0:
               return;
            case 1:
            {
               // Region and Item are read and written with schema(), while the maubinh
               // types use getSerializer().
               message.roomData = input.a(message.roomData, Region.schema());
               break;
            }
            case 2:
            {
               message.state = input.f();
               break;
            }
            case 3:
            {
               if (message.positions == null)
                  message.positions = new ArrayList<Item>();

               // Each number 3 appends one Item requested from input.a with a null starting value;
               // the list exists only after the first one.
               message.positions.add(input.a(null, Item.schema()));
               break;
            }
            case 4:
            {
               message.onHandCards = input.k();
               break;
            }
            case 5:
            {
               // Like roomData, result is passed in with its current value, so a second occurrence
               // of number 5 is handed the MauBinhResult that came from the first.
               message.result = input.a(message.result, MauBinhResult.getSerializer());
               break;
            }
            case 6:
            {
               message.countdown = input.f();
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

   public void writeTo(p output, MauBinhRoomState message) throws IOException
   {
      if (message.roomData != null)
         output.a(1, message.roomData, Region.schema(), false);

      if (message.state != null)
         output.a(2, message.state, false);

      // Null Item entries are dropped on write, so the list read back can be shorter than the one
      // sent, and an empty list reads back as null.
      if (message.positions != null)
      {
         for (Item positions : message.positions)
         {
            if (positions != null)
               output.a(3, positions, Item.schema(), true);
         }
      }

      if (message.onHandCards != null)
         output.a(4, message.onHandCards, false);

      // The nested result goes to output.a with MauBinhResult.getSerializer(), the same object
      // that MauBinhResult.schema() returns.
      if (message.result != null)
         output.a(5, message.result, MauBinhResult.getSerializer(), false);

      if (message.countdown != null)
         output.a(6, message.countdown, false);
   }
}
