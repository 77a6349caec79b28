/*
 * Sort order for TableInfo rows, fixed at construction by a mode and a direction. The status mode
 * ranks by the ready flag, then by whether seated equals bets, then by bet count. The other modes
 * each compare one int field by subtraction.
 */
package game.client.a.services.table;

import java.util.Comparator;

public class TableComparator implements Comparator {

    /**
     * Any mode other than 1, 2 or 3 sorts by points, and any direction other than 0 gives the
     * descending order. The modes are the table list's columns: 0 table, 1 stake, 2 status, 3
     * player count.
     */
    private static final int MODE_STATUS = 2;
    private static final int MODE_BETS = 3;
    private static final int MODE_WINS = 1;
    private static final int DIRECTION_ASC = 0;
    /**
     * Set only in the constructor, so one instance keeps a single ordering for its whole life.
     */
    private int mode;
    private int direction;

    @Override
    public int compare(Object o1, Object o2) {
        return compareTables((TableInfo)o1, (TableInfo)o2);
    }

    public TableComparator(int mode, int direction) {
        this.mode = mode;
        this.direction = direction;
    }

    public int compareTables(TableInfo r1, TableInfo r2) {
        if (mode == MODE_STATUS) {
            // ready tables first, then full tables, then by bets
            boolean full2 = (r2.getSeated() - r2.getBets()) == 0;
            // A table counts as full when seated equals bets: seated 4 with bets 4 is full, seated
            // 4 with bets 2 is not.
            boolean full1 = (r1.getSeated() - r1.getBets()) == 0;
            boolean ready1 = r1.isReady();
            boolean ready2 = r2.isReady();
            // The active flags copy the full flags and drive the second tie-break.
            boolean active1 = full1;
            boolean active2 = full2;
            int bets1 = r1.getBets();
            int bets2 = r2.getBets();
            if (direction == DIRECTION_ASC) {
                if (ready1 && !ready2) {
                    return -1;
                } else if (!ready1 && ready2) {
                    return 1;
                } else if (active1 && !active2) {
                    return -1;
                } else if (!active1 && active2) {
                    return 1;
                } else {
                    // With both flags tied, the larger bet count goes first: bets 5 against 2
                    // gives 2 - 5 = -3, so r1 comes first.
                    return bets2 - bets1;
                }
            } else if (ready1 && !ready2) {
                // Descending reverses every step: tables not ready come first, then tables not
                // full, then fewer bets.
                return 1;
            } else if (!ready1 && ready2) {
                return -1;
            } else if (active1 && !active2) {
                return 1;
            } else if (!active1 && active2) {
                return -1;
            } else {
                return bets1 - bets2;
            }
        } else if (mode == MODE_BETS) {
            if (direction == DIRECTION_ASC) {
                // Single-field modes subtract, so the sign is exact only while the difference fits
                // in an int.
                return r1.getBets() - r2.getBets();
            } else {
                return r2.getBets() - r1.getBets();
            }
        } else if (mode == MODE_WINS) {
            if (direction == DIRECTION_ASC) {
                return r1.getWins() - r2.getWins();
            } else {
                return r2.getWins() - r1.getWins();
            }
        } else {
            if (direction == DIRECTION_ASC) {
                return r1.getPoints() - r2.getPoints();
            } else {
                return r2.getPoints() - r1.getPoints();
            }
        }
    }
}
