// Stand-in for Facebook's graph server (https://graph.facebook.com), which this machine can't reach
// (outside code, not Facebook's). route() points this program's https requests for that host at it,
// the way a setting points the game at this machine; other hosts go on as before. It answers a
// page's like query "/{version}/{user}/likes/{page}" with that page as liked (the like itself is made
// on Facebook's page, which isn't here), and any other query with a graph error.
package com.facebook;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

public final class GraphServer extends URLStreamHandler {
    private static final String HOST = "graph.facebook.com";

    /** Made before route(): it keeps the JVM's own https handler, which other hosts are handed on to. */
    private static final URL HTTPS = url("https://" + HOST + "/");

    private GraphServer() {
    }

    /** Routes graph.facebook.com here, once for this JVM (a later call finds it routed). */
    public static void route() {
        try {
            GraphServer server = new GraphServer();
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? server : null);
        } catch (Error routed) {
            // the factory is set already
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!HOST.equalsIgnoreCase(url.getHost())) {
            return new URL(HTTPS, url.toExternalForm()).openConnection();
        }
        return new Reply(url);
    }

    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The graph's answer to one query, as its JSON text. */
    private static final class Reply extends HttpURLConnection {
        private final String body;

        Reply(URL url) {
            super(url);
            String[] path = url.getPath().split("/", -1);
            boolean like = path.length == 5 && path[3].equals("likes") && !path[4].isEmpty();
            responseCode = like ? HTTP_OK : HTTP_BAD_REQUEST;
            // Every page reads as liked here. Facebook's graph answers an empty data array when
            // the page is not liked, and its errors carry a type and a code besides the message.
            body = like ? "{\"data\":[{\"id\":\"" + path[4] + "\"}]}"
                    : "{\"error\":{\"message\":\"Unknown path: " + url.getPath() + "\"}}";
        }

        @Override
        public void connect() {
            // Nothing goes over the network: connect only sets the flag, where the JDK's https
            // connection would open a socket to the host.
            connected = true;
        }

        @Override
        public int getResponseCode() {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (responseCode >= HTTP_BAD_REQUEST) {
                throw new IOException("Server returned HTTP response code: " + responseCode + " for URL: " + url);
            }
            return stream();
        }

        @Override
        public InputStream getErrorStream() {
            return responseCode >= HTTP_BAD_REQUEST ? stream() : null;
        }

        private InputStream stream() {
            connect();
            return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
