/*
 * Login and registration requests a client can send, one method per authentication route.
 */
package game.client.login;

public interface LoginCommander {
    void loginPlayNow();
    void loginFacebook(String token, long id);
    void loginPassword(String userName, String pass);
    void registerPassword(String userName,String pass, String passConf);
}
