// Stand-in for the gdx-facebook library (outside code, not the real library): installs the
// stand-in GDXFacebook for the given settings.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookSystem {
    private GDXFacebookSystem() {
    }

    /**
     * The settings are ignored here, unlike the library, which uses the app id and graph version
     * from them to set up Facebook.
     */
    public static GDXFacebook install(GDXFacebookConfig config) {
        return new GDXFacebook();
    }
}
