/*
 * Transport returned by DefaultHttpUploader.upload, holding the uploader and the cancel flag its
 * copy loop polls.
 */
package game.client.http2;

import game.client.http.Transport;

import java.util.concurrent.atomic.AtomicBoolean;

class UploadCancelHandle implements Transport {
    final DefaultHttpUploader uploader;
    /**
     * A true value stops the upload loop before its next chunk is written.
     */
    final AtomicBoolean cancelFlag;

    UploadCancelHandle(DefaultHttpUploader uploader, AtomicBoolean cancelFlag) {
        this.uploader = uploader;
        this.cancelFlag = cancelFlag;
    }

}
