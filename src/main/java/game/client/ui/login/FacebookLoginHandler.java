/*
 * Handles a Facebook login result through ChatListener: onSystemMessage receives the token and id,
 * and onChat receives an error.
 */
package game.client.ui.login;

import game.client.login.AuthMethod;
import game.client.net.listener.ChatListener;
import game.client.ui.dialog.LoadingSpinner;

class FacebookLoginHandler implements ChatListener {
    final LoginScreen owner;

    FacebookLoginHandler(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemMessage(String token, String id, String extra) {
        LoginScreen.log.info("LOGIN FACEBOOK >>>> {} ", id);
        this.owner.loginType = AuthMethod.FACEBOOK;
        this.owner.context.get(LoadingSpinner.class).show(5);
        // Only the first success connects and stores the token and id; later ones just set the
        // login type and show the spinner. The token and id are stored only after connectToServer
        // has been called.
        if (!this.owner.autoLoginDone) {
            this.owner.connectToServer();
            this.owner.fbToken = token;
            this.owner.fbId = id;
            this.owner.accountLogin.close();
            this.owner.autoLoginDone = true;
        }

    }

    @Override
    public void onChat(String error) {
        LoginScreen.log.info("LOGIN FACEBOOK ERRROR >>>>" + error);
        // On error the spinner is hidden and the connection dropped, but autoLoginDone is left as
        // it was.
        this.owner.context.get(LoadingSpinner.class).hide();
        this.owner.serverConnector.disconnect();
        this.owner.accountLogin.close();
    }
}
