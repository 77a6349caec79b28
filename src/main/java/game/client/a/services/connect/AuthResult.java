/*
 * Plain holder for an authentication outcome; authenticated stays false and the other fields null
 * until their setters run.
 */
package game.client.a.services.connect;

public class AuthResult {
    private Token token;
    private String userName;
    private String message;
    private boolean authenticated;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
