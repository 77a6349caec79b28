/*
 * Runnable that calls fadeOutAll on the SamScreen's cardPile.
 */
package game.client.room;

class RoomRefreshTask implements Runnable {

    final SamScreen screen;

    RoomRefreshTask(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        screen.cardPile.fadeOutAll();
    }
}
