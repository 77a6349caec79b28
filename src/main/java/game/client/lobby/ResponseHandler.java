/*
 * Completion handler for the asynchronous HTTP request that ServerInfoFetcher issues. A 2xx reply
 * with a body is parsed by the fetcher into a ConnectSession and delivered through onSuccess. Any
 * other reply ends in onComplete, and failures the client reports go to onError.
 */
package game.client.lobby;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.Response;

import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.ResultCallback;

import java.io.IOException;

class ResponseHandler extends AsyncCompletionHandler {
    /**
     * The fetcher whose parseResponse turns the body into a ConnectSession.
     */
    final ServerInfoFetcher outer;
    final ResultCallback callback;

    ResponseHandler(ServerInfoFetcher outer, ResultCallback callback) {
        super();
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public Object onCompleted(Response response) throws IOException {
        return handleResponse(response);
    }

    @Override
    public void onThrowable(Throwable t) {
        callback.onError(t);
    }

    public Void handleResponse(Response response) throws IOException {
        // Integer division accepts every 2xx code: 200 and 204 both give 2, while 302 gives 3 and
        // 404 gives 4, which fall through to onComplete.
        if (response.getStatusCode() / 100 == 2) {
            byte[] bytes = response.getResponseBodyAsBytes();
            if (bytes != null) {
                ConnectSession connectSession = outer.parseResponse(bytes);
                if (connectSession != null) {
                    callback.onSuccess(connectSession);
                    // Returning here means a successful parse notifies only onSuccess and never
                    // onComplete as well.
                    return null;
                }
            }
        }
        // Reached for a non-2xx status, a null body or a null session; the callback then receives
        // onComplete with no result.
        callback.onComplete();
        return null;
    }
}
