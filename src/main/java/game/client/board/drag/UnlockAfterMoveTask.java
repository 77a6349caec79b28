package game.client.board.drag;

/**
 * Runs after the swap animation's delay and clears board.autoHold, so tiles accept touches again.
 */
class UnlockAfterMoveTask implements Runnable {
    final TileDragListener listener;

    UnlockAfterMoveTask(TileDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.board.autoHold = false;
    }
}
