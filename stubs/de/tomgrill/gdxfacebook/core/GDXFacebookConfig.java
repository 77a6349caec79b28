// Stand-in for the gdx-facebook library (outside code, not the real library): the settings that
// GDXFacebookSystem.install takes.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
    public String APP_ID;
    public String PREF_FILENAME;
    public String GRAPH_API_VERSION;
}
