/*
 * Simple mutable pair of integer width and height, both 0 unless set, used for the per-result size
 * table.
 */
package game.client.match.widget;

class Size {
	int width;
	int height;

	public Size() {

	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
