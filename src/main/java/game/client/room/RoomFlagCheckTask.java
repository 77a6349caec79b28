/*
 * Runnable holding a SamScreen; its run reads the screen's pendingAction flag and changes no
 * state.
 */
package game.client.room;

class RoomFlagCheckTask implements Runnable {

    final SamScreen screen;

    RoomFlagCheckTask(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        // the check has no effect
        if (!screen.pendingAction) {
        }
    }
}
