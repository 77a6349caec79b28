// Stand-in for the gdx-facebook library (outside code, not the real library): a graph request
// for one node.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookGraphRequest {
    String node;
    boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        this.useCurrentAccessToken = true;
        return this;
    }
}
