/*
 * Loads an image by URL on a background thread and hands it to an ImageCallback as a libGDX
 * Pixmap. The bitmap comes from ImageCache, or from an HTTP download on a miss. It is then
 * re-encoded as JPEG bytes, which onPostExecute decodes into a Pixmap on the main thread.
 */
package game.client.android.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.badlogic.gdx.graphics.Pixmap;

import game.client.image.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloadTask extends AsyncTask<String, Void, byte[]>
{
    private static final Logger LOG = LoggerFactory.getLogger(ImageDownloader.class);
    
    private ImageCallback listener;

    @Override
    protected byte[] doInBackground(String... param)
    {
        return loadImage(param);
    }

    @Override
    protected void onPostExecute(byte[] result)
    {
        displayImage(result);
    }

    public ImageDownloadTask(ImageCallback listener)
    {
        this.listener = listener;
    }

    /**
     * A null array from a failed load throws on bytes.length, so it ends in onFailed just like an
     * image that cannot be decoded.
     */
    protected void displayImage(byte[] bytes)
    {
        try
        {
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            listener.onLoaded(pixmap);
        }
        catch (Exception ex)
        {
            listener.onFailed(ex);
        }
    }

    /**
     * Only the first URL is used. The bitmap is put back into the cache even on a hit, and
     * ImageCache.put ignores keys it already holds; quality 100 keeps as much detail as JPEG
     * allows.
     */
    protected byte[] loadImage(String... param)
    {
        Bitmap bitmap = ImageCache.getInstance().get(param[0]);
        byte[] data = null;
        if (bitmap == null)
        {
            bitmap = downloadBitmap(param[0]);
        }
        if (bitmap != null)
        {
            ImageCache.getInstance().put(param[0], bitmap);
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
            data = blob.toByteArray();
        }
        return data;
    }

    /**
     * Returns null on protocol or I/O errors, and BitmapFactory also returns null when the body is
     * not a decodable image. The whole body is buffered before decoding.
     */
    public static Bitmap downloadBitmap(String url)
    {
        try
        {
        	LOG.info("Download Image from URL:" + url);
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            BufferedHttpEntity buf = new BufferedHttpEntity(entity);
            InputStream is = buf.getContent();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
