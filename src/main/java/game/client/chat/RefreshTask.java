package game.client.chat;

/**
 * Runnable class dùng để cập nhật các label hiển thị thông tin.
 */
class RefreshTask implements Runnable {

    /**
     * Posted so that label refresh runs on the thread that executes it, not the caller's.
     */
    RefreshTask(PlayerCard panel) {
        this.panel = panel;
    }

    final PlayerCard panel;

    @Override
    public void run() {
        // Gọi phương thức refreshLabels của đối tượng panel
        panel.refreshLabels();
    }

}
