/*
 * Maps the integers 1 to 7 to named constants. fromValue scans values() in declaration order and
 * returns null for any other number; for example, fromValue(8) is null.
 */
package game.client.rules;

public enum Numeral {
	NHAT(1), NHI(2), BA(3), BET(4), TOI_TRANG(5), THUA(6), CONG(7);

	private int value;

	private Numeral(int value) {
		this.value = value;
	}

	public static Numeral fromValue(int value) {
		Numeral[] faces;
		int length;
		int index;
		Numeral face;
		faces = values();
		length = faces.length;
		index = 0;

		while (index < length) {
			face = faces[index++];
			if (face.value != value)
				continue;
			return face;
		}

		face = null;
		return face;
	}
}
