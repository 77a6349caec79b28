/*
 * Checks that ImageDownloader fetches a PNG over HTTP and hands a decoded Pixmap to its
 * ImageCallback. A 4×3 red bitmap is encoded to PNG, written to a temp file and served on loopback
 * by the JDK's HttpServer. The test starts the download and polls until the callback fills a
 * one-slot array, then checks the Pixmap's size against the source bitmap.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.sun.net.httpserver.HttpServer;

import game.client.image.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {

    @Test
    public void avatarDownloadHandsAPixmapToTheCallback() throws Exception {
        // Pixmap decoding runs in libGDX native code, so the natives are loaded before anything is
        // decoded.
        GdxNativesLoader.load();
        Bitmap avatar = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = File.createTempFile("avatar", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), png.toByteArray());

        // Port 0 lets the system pick a free port, and the URL below reads it back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar.png", exchange -> {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Pixmap[] loaded = new Pixmap[1];
        try {
            ImageCache.getInstance().initCache();
            new ImageDownloader().load("http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png",
                    new ImageCallback() {
                        @Override
                        public void onLoaded(Pixmap image) {
                            loaded[0] = image;
                        }

                        @Override
                        public void onFailed(Throwable error) {
                            // This is thrown on whichever thread reports the failure; if that is
                            // not the test thread, loaded stays null and assertNotNull below fails
                            // instead.
                            throw new AssertionError(error);
                        }
                    });
            // Waits at most 200 × 25 ms = 5 s, idling Robolectric's main looper on each pass so
            // anything posted to it runs.
            for (int i = 0; i < 200 && loaded[0] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertNotNull(loaded[0]);
        assertEquals(4, loaded[0].getWidth());
        assertEquals(3, loaded[0].getHeight());
    }
}
