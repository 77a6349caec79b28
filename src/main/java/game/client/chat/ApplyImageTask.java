package game.client.chat;

import com.badlogic.gdx.graphics.Pixmap;

// Lớp để cập nhật hình ảnh lên UI
class ApplyImageTask implements Runnable {

    /**
     * Runs later with a downloaded pixmap, so the name label is hidden before the portrait
     * replaces it.
     */
    ApplyImageTask(AvatarDownloadListener listener, Pixmap pixmap) {
        this.owner = listener;
        this.image = pixmap;
    }

    final AvatarDownloadListener owner;
    final Pixmap image;

    @Override
    public void run() {
        // ẩn tên trước
        owner.owner.nameLabel.setVisible(false);
        // gán hình ảnh vào portrait
        owner.owner.setPortrait(image);
    }

}
