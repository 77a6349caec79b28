/*
 * Callbacks for an operation yielding a T: success with the value, error with a Throwable, and
 * completion.
 */
package game.client.a.services.connect;

public interface ResultCallback<T> {
    public void onComplete();
    public void onSuccess(T result);
    public void onError(Throwable error);
}
