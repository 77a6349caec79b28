package game.client.android.app;

import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInResult;

import game.client.net.listener.ChatListener;

/**
 * Handles the GDXFacebook sign-in result. Every failure path sends the same chat message.
 */
class SignInCallback implements GDXFacebookCallback {
    final FacebookHelper outer;
    final ChatListener callback;

    SignInCallback(FacebookHelper outer, ChatListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Result result) {
        // Assumes the library always delivers a SignInResult to a sign-in callback; any other type
        // throws ClassCastException.
        this.onSignInSuccess((SignInResult)result);
    }

    @Override
    public void onError(GDXFacebookError error) {
        FacebookHelper.LOG.info("FB SINGING...." + error);
        callback.onChat("Can not signin fb");
    }

    /**
     * This method is called when the login attempt was cancelled by the user.
     */
    @Override
    public void onCancel() {
        FacebookHelper.LOG.info("FB CANCEL");
        callback.onChat("Can not signin fb");
    }

    /**
     * This method is called when the login attempt failed.
     *
     * @param exception contains an exception which occurred during the SignIn process.
     */
    @Override
    public void onFail(Throwable exception) {
        FacebookHelper.LOG.info("FB FAIL" + exception);
        callback.onChat("Can not signin fb");
    }


    public void onSignInSuccess(SignInResult result) {
        FacebookHelper.LOG.info("FB SUCCES" + result);
        GDXFacebookAccessToken accessToken = result.getAccessToken();
        // The token must be stored before fetchProfile, because ProfileCallback sends it on with
        // the id and name.
        outer.accessToken = accessToken.getToken();
        outer.fetchProfile(callback);
    }
}
