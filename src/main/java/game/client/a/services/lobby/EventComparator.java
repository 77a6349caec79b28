/*
 * Orders events open first, treating a null open flag as not open, and orders events with the same
 * open state by start time, latest first.
 */
package game.client.a.services.lobby;

import java.util.Comparator;

final class EventComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareEvents((Event)o1, (Event)o2);
    }

    public int compareEvents(Event r1, Event r2) {
        int r = 0;
        boolean open1 = (r1.getOpen() != null && r1.getOpen());
        boolean open2 = (r2.getOpen() != null && r2.getOpen());
        // Entered unless r1 alone is open; the else branch then returns -1 so r1 goes first.
        if (!open1 || open2) {
            if (open1 || !open2) {
                r = r2.getStartTime().compareTo(r1.getStartTime());
            } else {
                // Only r2 is open, so r2 goes first.
                r = 1;
            }
        } else {
            r = -1;
        }
        return r;
    }
}
