// Stand-in for the gdx-facebook library (outside code, not the real library): an error answer.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookError {
    private final String errorMessage;

    GDXFacebookError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
