// Stand-in for the gdx-facebook library (outside code, not the real library): the kind of
// permissions a sign-in asks for.
package de.tomgrill.gdxfacebook.core;

public enum SignInMode {
    READ
}
