/*
 * LRU bitmap cache that sizes each entry in kilobytes, so its capacity has to be given in
 * kilobytes too.
 */
package game.client.android.app;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap>{
    final ImageCache owner;

    BitmapLruCache(ImageCache owner, int cacheSize){
        super(cacheSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value){
        return bitmapSize(key, value);
    }

    protected int bitmapSize(String key, Bitmap value) {
        // Integer division truncates: 100 row bytes times 50 rows is 5000 bytes, counted as 4.
        int bitmapSize = value.getRowBytes() * value.getHeight() / 1024;
        return bitmapSize;
    }
}
