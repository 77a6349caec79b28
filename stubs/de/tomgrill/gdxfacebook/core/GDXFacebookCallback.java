// Stand-in for the gdx-facebook library (outside code, not the real library): receives the
// outcome of a sign-in or graph request.
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T extends Result> {
    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onCancel();

    void onFail(Throwable t);
}
