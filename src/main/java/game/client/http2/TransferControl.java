/*
 * Contract for reporting status and detail pairs and querying readiness and completion.
 */
package game.client.http2;

public interface TransferControl {
    void report(String status, String detail);
    boolean isReady();
    boolean isDone();
}
