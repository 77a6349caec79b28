package game.client.a.services.connect;

/**
 * Mutable holder; both fields stay null until they are set.
 */
public class Credentials {
    private String username;
    private String password;

    public Credentials() {

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored password as plain text.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
