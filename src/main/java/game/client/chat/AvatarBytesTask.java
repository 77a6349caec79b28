package game.client.chat;

/**
 * Defers avatar decoding of the raw bytes to when this runnable is posted.
 */
class AvatarBytesTask implements Runnable {

    final PlayerCard panel;
    final byte[] data;

    AvatarBytesTask(PlayerCard panel, byte[] data) {
        this.panel = panel;
        this.data = data;
    }

    @Override
    public void run() {
        // Gọi phương thức loadAvatar trên panel với các tham số truyền vào
        panel.loadAvatar(this.data);
    }
}
