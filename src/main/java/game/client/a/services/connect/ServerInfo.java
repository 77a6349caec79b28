/*
 * Holds a server's host, path and key; host and path can be read back, and all three start null.
 */
package game.client.a.services.connect;

public class ServerInfo {
    private String host;
    private String path;
    private String key;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
