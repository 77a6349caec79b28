/*
 * Receives a request's outcome: onResponse with the reply, or onError with the exception.
 */
package game.client.http;

public interface HttpCallback {

	void onResponse(HttpResponse resp);

	void onError(Exception e);

}
