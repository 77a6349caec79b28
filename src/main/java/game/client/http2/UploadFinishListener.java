/*
 * Contract for signalling completion to a callback that receives a URL string.
 */
package game.client.http2;

public interface UploadFinishListener {
    void notifyDone(StringCallback callback);
}
