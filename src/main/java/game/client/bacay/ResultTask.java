/*
 * Runnable that passes the index from a BacayChuongSelectEvent to the table's findSeatByIndex.
 */
package game.client.bacay;

import game.client.bacay.event.BacayChuongSelectEvent;

class ResultTask implements Runnable {
    final BacayChuongSelectEvent event;
    final BacayTable table;

    ResultTask(BacayTable bacayTable, BacayChuongSelectEvent event) {
        this.table = bacayTable;
        this.event = event;
    }

    public void run() {
        this.table.findSeatByIndex(this.event.getIndex());
    }
}
