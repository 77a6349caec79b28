/*
 * Describes one endpoint; version, label, host and port come from the constructor, while the token
 * stays null until setToken. For host "h" and port 80, toString gives "Connect to: h - port: 80".
 */
package game.client.a.services.connect;

public class ConnectInfo {

    private String token;
    private int version;
    private String label;
    private String host;
    private int port;

    public ConnectInfo(int version, String label, String host, int port) {
        this.version = version;
        this.label = label;
        this.host = host;
        this.port = port;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "Connect to: " + host + " - port: " + port;
    }

}
