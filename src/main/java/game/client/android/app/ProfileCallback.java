/*
 * Receives the result of the me graph request made by FacebookHelper.fetchProfile. On success it
 * stores id and name on the helper and passes token, id and name to the chat listener. Every
 * failure path sends the same error text through onChat instead.
 */
package game.client.android.app;

import com.badlogic.gdx.utils.JsonValue;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import game.client.net.listener.ChatListener;

class ProfileCallback implements GDXFacebookCallback {
    final FacebookHelper outer;
    final ChatListener callback;

    ProfileCallback(FacebookHelper outer, ChatListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Result result) {
        this.onProfileLoaded((JsonResult)result);
    }

    @Override
    public void onError(GDXFacebookError e) {
        callback.onChat("Can not get fb info");
    }

    @Override
    public void onCancel() {
        callback.onChat("Can not get fb info");
    }

    @Override
    public void onFail(Throwable t) {
        callback.onChat("Can not get fb info");
    }


    /**
     * Expects a JsonResult; the cast in onSuccess fails for any other Result type.
     */
    public void onProfileLoaded(JsonResult result) {
        JsonValue value = result.getJsonValue();
        outer.facebookId = value.getString("id");
        outer.userName = value.getString("name");
        callback.onSystemMessage(outer.accessToken, outer.facebookId, outer.userName);
    }
}
