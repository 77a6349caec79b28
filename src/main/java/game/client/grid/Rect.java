/*
 * Rectangle whose position and size are set once in the constructor, with no setters; x, width and
 * height can be read back.
 */
package game.client.grid;

public class Rect {

	private int x;

	@SuppressWarnings("unused")
	private int y;

	private int width;

	private int height;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return this.x;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

}
