package game.client.a.services.connect;

/**
 * The forgot-password SMS of the server-list reply: the message syntax (set as the username) and
 * the number to send it to (set as the password). Both stay null until they are set.
 */
public class Credentials {
    private String username;
    private String password;

    public Credentials() {

    }

    public String getSmsSyntax() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSmsNumber() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
