/*
 * Receives the validated username, password and phone from the registration dialog.
 */
package game.client.ui.login;

public interface RegisterSubmitHandler {
    void submit(String username, String password, String phone);
}
