/*
 * Lists the client platforms, each with a numeric code from 1 to 4 and a one-letter tag.
 */
package game.client.platform;

public enum Platform {
	IOS(1, "i"), ANDROID(2, "a"), WP(3, "w"), WEB(4, "h");

	private int code;
	private String tag;

	Platform(int code, String tag) {
		this.code = code;
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public int getCode() {
		return this.code;
	}
}
