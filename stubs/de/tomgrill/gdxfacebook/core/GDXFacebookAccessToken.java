// Stand-in for the gdx-facebook library (outside code, not the real library): an access token.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookAccessToken {
    private final String token;

    GDXFacebookAccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
