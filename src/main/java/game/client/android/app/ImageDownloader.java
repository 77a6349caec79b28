/*
 * Implements ImageLoader by starting a new ImageDownloadTask for each requested URL.
 */
package game.client.android.app;

import game.client.image.ImageCallback;
import game.client.image.ImageLoader;

public class ImageDownloader implements ImageLoader {
  public ImageDownloader() {
  }

  @Override
  public void load(String url, ImageCallback c) {
    new ImageDownloadTask(c).execute(url);
  }
}
