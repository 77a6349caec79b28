/*
 * Draws a signed money value. The MoneyFormatter service formats the value, each character becomes
 * a key into the shared region map, and draw lays the keys out under the actor's own transform.
 * Normal mode adds a sign glyph; bonus mode uses d-keyed digits and a trailing bar.
 */
package game.client.digits;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import game.client.GlobalServices;
import game.client.common.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreActor extends ValueActor {
    private List<String> digits = new ArrayList<String>();
    
    /** Matrix used to draw the skin */
    private final Matrix4 drawMatrix = new Matrix4();

    /** Matrix used to save the batch's transformation */
    private final Matrix4 savedMatrix = new Matrix4();

    private Map<String, TextureRegion> regions;
    /**
     * draw reads this copy of the value to choose the sign glyph and the bar region.
     */
    private Long value2 = null;
    
    public ScoreActor(Long value, Map<String, TextureRegion> regions) {
        super(value);
        value2 = value;
        setSize(32, 34);
        this.regions = regions;
        
        String s = GlobalServices.getServices().get(MoneyFormatter.class).format(value);
        
        // For a negative value the first formatted character is skipped and each remaining one
        // gets a minus prefix, so text like -1.5 gives keys -1, -. and -5.
        int start = 0;
        if (value < 0) start = 1;
        
        for (int i = start; i < s.length(); i++) {
        	String s1 = s.substring(i, i + 1);
        	
        	if (value < 0) {
	        	s1 = "-" + s1;
        	}
        	digits.add(s1);
        }
    }
    
    @Override
    public void setValue(Long value) {
    	value2 = value; 
    	digits.clear();
    	
        String s = GlobalServices.getServices().get(MoneyFormatter.class).format(value);
        
        int start = 0;
        if (value < 0) start = 1;
        
        for (int i = start; i < s.length(); i++) {
        	String s1 = s.substring(i, i + 1);
        	
        	if (value < 0) {
	        	s1 = "-" + s1;
        	}
        	
        	digits.add(s1);
        }
    }
    
	@Override
    public void draw(Batch batch, float parentAlpha) {
		if (!getHidden()) {
			// save the batch's transformation matrix
			savedMatrix.set(batch.getTransformMatrix().val);
			
			// apply a transformation matrix to the batch
			drawMatrix.idt();
			drawMatrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0.0f);
			drawMatrix.rotate(0, 0, 1, getRotation());
			drawMatrix.scale(getScaleX(), getScaleY(), 1);
			drawMatrix.translate(-getOriginX(), -getOriginY(), 0.0f);
			batch.setTransformMatrix(drawMatrix);
		} 
		
		if (!getBonus() && !getHidden()) {
			// Zero fails this test, so it gets the t_tru glyph.
			if (value2 > 0) {
				batch.draw(regions.get("c_cong"), 0, 2, 23, 23);
			} else {
				batch.draw(regions.get("t_tru"), 0, 8, 17, 10);
			}
		}
		
		Integer hasComma = null;
		
		float x2, xx = 0;
		
		for (int i = 0; i < digits.size(); i++) {
			// Separator entries draw nothing, but they record their index, which pulls every later
			// digit left.
			if(digits.get(i).equalsIgnoreCase(".")) {
				hasComma = i; 
			} else if(digits.get(i).equalsIgnoreCase("-.")) {
				hasComma = i; 
			} else {
				float x =(i + 1) * getWidth() * 3 /4 ;
				if (hasComma != null ) {
					// With width 32 the step is 24. For keys 1, . and 5, digit 1 sits at x 24 and
					// digit 5 at 2 times 24 plus 3, which is 51 rather than 72.
					x = (i) * getWidth() * 3 /4  + 3;
				}
				
				if (getBonus()) {
					// Bonus digits step by 32 times 0.67, which is 21.44. They ignore the
					// separator shift and use d-prefixed keys.
					x2 = (i + 1) * getWidth()*0.67f;
					
					batch.draw(regions.get("d" + digits.get(i)), x2,0, regions.get("d" + digits.get(i)).getRegionWidth(), regions.get("d" + digits.get(i)).getRegionHeight());
	
					xx += x2;
				} else {
					batch.draw(regions.get(digits.get(i)), x, 0, regions.get(digits.get(i)).getRegionWidth(), regions.get(digits.get(i)).getRegionHeight());
					xx
					+= x;
					}
				}
		}
		
		if (getBonus()) {
			float barx;
			
			// xx is the sum of all drawn x values, and the entry count includes separators. With
			// one digit, xx is 21.44, so the bar is drawn at 21.44 plus 24 minus 5, which is
			// 40.44.
			if (digits.size() == 1) {
				barx = xx + 24; 
			} else if (digits.size() == 2){
				barx = xx + 6;
			} else {
				barx = xx - 36;
			}
			
			if (value2 >= 0) {
				batch.draw(regions.get("diem"), barx-5,0, 75, 31);
			} else {
				batch.draw(regions.get("diemthua"), barx-5,0, 75, 31);
			}
		}
	
		// reset the transformation matrix
		batch.setTransformMatrix(savedMatrix);
	}
}
