/*
 * Shows a Long as a row of glyphs. The constructor and setValue split its decimal text into
 * one-character strings, and draw parses each one back to an int that indexes the region list, so
 * index n must hold the glyph for digit n.
 */
package game.client.digits;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Actor that draws a number digit by digit.
 */
public class DigitActor extends ValueActor {
	
	private List<String> digits = new ArrayList<String>();
	private List<TextureRegion> digitRegions;
	public DigitActor(Long value, List<TextureRegion> digitRegions) {
		super(value);
		this.digitRegions = digitRegions;
		setSize(30, 36);

		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			digits.add(s.substring(i, i + 1));
		}
	}

	public void setValue(Long value) {
		digits.clear(); 

		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			String digit = s.substring(i, i + 1);
			digits.add(digit);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		int extraSlotPositions = 2;
		for (int i = 0; i < digits.size(); i++) {

			// Two empty slots come before the digits. With width 30, value 47 draws 4 at x 60 and
			// 7 at x 90, each at 0.8 of its region width.
			float x = (i + extraSlotPositions) * getWidth();   
			batch.draw(digitRegions.get(Integer.parseInt(digits.get(i))), x,0, 0.8f * digitRegions.get(Integer.parseInt(digits.get(i))).getRegionWidth(), digitRegions.get(Integer.parseInt(digits.get(i))).getRegionHeight());
		}
	}
}
