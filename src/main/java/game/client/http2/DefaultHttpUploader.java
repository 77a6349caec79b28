/*
 * Sends a local file to a URL as a single multipart/form-data POST over HttpURLConnection. It then
 * reads the whole response into memory and passes the status code and body bytes to the callback.
 * Everything runs on the calling thread, and the cancel handle is returned only after the exchange
 * has ended. The AtomicBoolean it shares with that handle is checked between 1024-byte chunks of
 * the file. Any exception goes to callback.onError; this includes opening the file or connection,
 * writing, and reading an error-status response.
 */
package game.client.http2;

import game.client.http.HttpCallback;
import game.client.http.HttpResponse;
import game.client.http.Transport;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultHttpUploader implements HttpUploader {
    @Override
    public Transport upload(String url, String filename, Map<String, String> headers, HttpCallback callback) {
        // Cancel flag shared with the returned handle; the copy loop reads it between chunks.
        AtomicBoolean tag = new AtomicBoolean();
        Transport cancelHandle = new UploadCancelHandle(this, tag);

        try {
            int read;
            File file = new File(filename);
            String end = "\r\n";
            String twoHyphens = "--";
            // The same fixed delimiter appears in the Content-Type header and in the opening and
            // closing boundary lines below; all three must match for the server to split the part.
            String boundary =  "*****++++++************++++++++++++";
            URL url2 = new URL(url);
            HttpURLConnection con = (HttpURLConnection) url2.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // Caller headers are added after the defaults; addRequestProperty appends values and
            // does not replace the Connection or Content-Type already set.
            for (Map.Entry<String, String> entry : headers.entrySet())
                con.addRequestProperty(entry.getKey(), entry.getValue());

            DataOutputStream output = new DataOutputStream(con.getOutputStream());
            // Part header: opening boundary, then a Content-Disposition with form field "file" and
            // the local file name, then a blank line before the raw bytes.
            output.writeBytes(twoHyphens + boundary + end);
            output.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""+ file.getName()
                    + "\"" +end);
            output.writeBytes(end);
            FileInputStream fileInput = new FileInputStream(file);
            byte[] buffer = new byte[1024];

            // stops copying once the upload is cancelled
            while ((read = fileInput.read(buffer)) != -1) {
                // The check follows a read, so a cancelled upload still writes the closing
                // boundary below and sends a truncated file in a well-formed body.
                if (tag.get()) break;
                output.write(buffer, 0, read);
            }

            // CRLF ends the file bytes; the closing boundary has a trailing "--" marking the last
            // part.
            output.writeBytes(end);
            output.writeBytes(twoHyphens + boundary + twoHyphens + end);
            fileInput.close();
            output.flush();
            output.close();
            // Reading the status completes the request; for error statuses getInputStream throws,
            // so the catch reports the error and no body is delivered.
            int resCod = con.getResponseCode();
            InputStream is = con.getInputStream();
            // The response is accumulated fully in memory, reusing the upload buffer for reads.
            ByteArrayOutputStream buffer2 = new ByteArrayOutputStream();
            DataOutputStream finalOutput = new DataOutputStream(buffer2);

            while((read = is.read(buffer)) != -1)
                finalOutput.write(buffer, 0, read);

            // Response headers are not forwarded; an empty map goes out with the status and body.
            callback.onResponse(new HttpResponse(resCod, Collections.emptyMap(), buffer2.toByteArray()));
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }

        // Reached after the request has either completed or failed, so the handle is only
        // available then.
        return cancelHandle;
    }
}
