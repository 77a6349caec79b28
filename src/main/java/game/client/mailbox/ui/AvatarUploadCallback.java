/*
 * Finishes an avatar upload. It always hides the loading spinner first. On a 2xx status it stores
 * the response body as the player's title, redraws the dialog's avatar from it and refreshes the
 * lobby table info.
 */
package game.client.mailbox.ui;

import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.http.HttpCallback;
import game.client.http.HttpResponse;
import game.client.session.PlayerState;

class AvatarUploadCallback implements HttpCallback {
    final AvatarFileCallback fileCallback;

    AvatarUploadCallback(AvatarFileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    @Override
    public void onError(Exception ex) {
        fileCallback.dialog.presenter.context.get(LoadingSpinner.class).hide();
        fileCallback.dialog.presenter.context.get(MessageToast.class).showFor("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2.0f);
    }

    @Override
    public void onResponse(HttpResponse response) {
        fileCallback.dialog.presenter.context.get(LoadingSpinner.class).hide();
        // Integer division keeps only the status class, so 200 through 299 count as success. Any
        // other status just leaves the spinner hidden and shows no toast.
        if (response.getStatus() / 100 == 2) {
            // The body bytes are decoded with the platform's default charset.
            String title = new String(response.getBody());
            try {
                fileCallback.dialog.presenter.session.find(PlayerState.class).setTitle(title);
                fileCallback.dialog.refreshAvatar();
                fileCallback.dialog.presenter.context.get(LobbyScreen.class).refreshTableInfo();
            } catch (Exception ex) {
                ex.printStackTrace();
                fileCallback.dialog.presenter.context.get(MessageToast.class).showFor("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2.0f);
            }
        }
    }
}
