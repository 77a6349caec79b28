// Stand-in for the gdx-facebook library (outside code, not the real library): what a
// successful call hands to its callback.
package de.tomgrill.gdxfacebook.core;

public interface Result {
}
