/*
 * Abstraction for sending a local file to a URL with extra headers; the outcome goes to the
 * callback and a Transport handle is returned.
 */
package game.client.http2;

import game.client.http.HttpCallback;
import game.client.http.Transport;

import java.util.Map;

// common file upload client
public interface HttpUploader {
    Transport upload(String url, String filename, Map<String, String> headers, HttpCallback callback);
}
