// Stand-in for the gdx-facebook library (outside code, not the real library): the result of a
// sign-in, holding its access token.
package de.tomgrill.gdxfacebook.core;

public class SignInResult implements Result {
    private final GDXFacebookAccessToken accessToken;

    SignInResult(GDXFacebookAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public GDXFacebookAccessToken getAccessToken() {
        return accessToken;
    }
}
