/*
 * Receives the location of the file the player picked and, when an HttpUploader is registered,
 * uploads it with the session cookie from PlayerState to the avatar upload endpoint. A loading
 * spinner is shown before the upload starts, and AvatarUploadCallback hides it once the server
 * answers or the request fails.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.utils.Base64Coder;

import java.util.HashMap;

import game.client.config2.ServerConfig;
import game.client.ui.dialog.LoadingSpinner;
import game.client.http2.HttpUploader;
import game.client.http2.SessionUtil;
import game.client.http2.StringCallback;
import game.client.session.PlayerState;

class AvatarFileCallback implements StringCallback {
    final ProfileDialog dialog;

    AvatarFileCallback(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUrl(String fileUrl) {
        try {
            // Without a registered uploader nothing is sent and no spinner is shown here.
            if (dialog.presenter.context.get(HttpUploader.class) != null) {
                HashMap<String, String> headers = new HashMap<>(1);
                SessionUtil.addSessionCookie(headers, dialog.presenter.session.find(PlayerState.class));
                dialog.presenter.context.get(LoadingSpinner.class).show(5);
                // The endpoint is stored Base64-encoded in ServerConfig and is decoded on every
                // call.
                String target = Base64Coder.decodeString(ServerConfig.avatarUploadUrl);
                dialog.presenter.context.get(HttpUploader.class).upload(target, fileUrl, headers, new AvatarUploadCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
