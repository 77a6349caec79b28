/*
 * Process-wide bitmap cache keyed by URL. initCache must run before get, because get uses the
 * cache with no null check, while put does nothing.
 */
package game.client.android.app;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache
{
    private static ImageCache instance;

    private LruCache<String, Bitmap> cache;

    public static ImageCache getInstance()
    {
        if (instance == null)
            instance = new ImageCache();
        return instance;
    }

    public void initCache()
    {
        int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the heap limit in kilobytes, to match BitmapLruCache sizes: a 256 MB limit
        // gives 32768.
        int cacheSize = memClass / 8;
        cache = new BitmapLruCache(this, cacheSize);
    }

    public void put(String url, Bitmap bitmap)
    {
        if (cache != null)
        {
            // An existing entry for the URL is kept, not replaced.
            if (cache.get(url) == null)
            {
                cache.put(url, bitmap);
            }
        }
    }

    public Bitmap get(String url)
    {
        if (url != null)
        {
            return cache.get(url);
        }
        else
        {
            return null;
        }
    }
}
