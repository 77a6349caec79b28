/*
 * Actions the login dialog reports back to whoever owns it.
 */
package game.client.ui.login;

public interface LoginDialogCallback {

    void onRegister();

    void onLogin(String username, String password);

    void onForgotPassword();

    void onLoginCooldown();
}
