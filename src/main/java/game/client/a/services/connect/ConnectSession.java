/*
 * Mutable bundle of connection setup results that implements Service, so it can be stored in a
 * registry under its own class. Every field starts null and is filled through setters, and each
 * getter returns the stored reference as given. A caller that changes the returned connections
 * collection therefore changes the session's own copy.
 */
package game.client.a.services.connect;

import game.client.a.services.Service;

import java.util.Collection;

public class ConnectSession implements Service {

    /**
     * Endpoints to connect to, held by reference and not copied by the setter or getter.
     */
    private Collection<ConnectInfo> connections;
    private String sessionId;
    private ServerInfo serverInfo;
    /**
     * Null until setAuth, so callers must check it before calling isAuthenticated.
     */
    private AuthResult auth;
    private String region;
    private String serverName;
    private String clientVersion;
    /**
     * Null until setCredentials; only ever replaced as a whole object.
     */
    private Credentials credentials;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public Collection<ConnectInfo> getConnections() {
        return connections;
    }

    public void setConnections(Collection<ConnectInfo> connections) {
        this.connections = connections;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public AuthResult getAuth() {
        return auth;
    }

    public void setAuth(AuthResult auth) {
        this.auth = auth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
