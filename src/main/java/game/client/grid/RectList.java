/*
 * Wraps a package-visible list of Rect, null until setRects is called.
 */
package game.client.grid;

import java.util.List;

public class RectList {

	List<Rect> rects;

	public List<Rect> getRects() {
		return this.rects;
	}

	public void setRects(List<Rect> rects) {
		this.rects = rects;
	}

}
