/*
 * Callback that receives one submitted string value.
 */
package game.client.ui.login;

public interface PasswordSubmitListener {
    void onSubmit(String value);
}
