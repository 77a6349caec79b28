/*
 * Contract delivering an upload's image path and zone id along with a message callback.
 */
package game.client.http2;

public interface UploadResultCallback {
    void onUploadResult(MessageCallback callback, String imagePath, String zoneId);
}
