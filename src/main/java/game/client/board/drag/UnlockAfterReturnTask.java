package game.client.board.drag;

/**
 * Runs after the slide-back delay and clears board.autoHold, so tiles accept touches again.
 */
class UnlockAfterReturnTask implements Runnable {
    final TileDragListener listener;

    UnlockAfterReturnTask(TileDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.board.autoHold = false;
    }
}
