/*
 * Appends the parameters to the base URL and opens an HttpURLConnection with the given method. It
 * reads the whole reply into memory, decodes it as UTF-8, and disconnects in every case, thrown
 * exceptions included.
 */
package game.client.android.app.facebook.http;

import android.os.Bundle;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one graph query: the bundle's values go in the query string, and the reply body comes back
 * as text, error replies included.
 */
public class HttpUtil {
    public static String executeQuery(String url, String method, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                // Every value is read with getString, which gives null for any value that is not a
                // String.
                builder.appendQueryParameter(key, params.getString(key));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            connection.setRequestMethod(method);
            // A status of 400 or above reads the error stream, so an error reply comes back as
            // text instead of getInputStream throwing.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The error stream can be null. The loop then never runs and an empty string is
            // returned.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
