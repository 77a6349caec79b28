/*
 * Holds a Long value with hidden and bonus flags. ScoreActor reads these flags in draw to skip its
 * transform and sign glyph, or to switch to bonus digits and the bar.
 */
package game.client.digits;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that displays a numeric value.
 */
public class ValueActor extends Actor {
	/** associated value **/
	private Long value;
	private boolean hidden;
	private boolean bonus;
    
    public ValueActor(Long value) {
        this.value = value;
    }
    
    public void setBonus(boolean t) {
    	bonus = t;
    }
    
    public boolean getBonus() {
    	return bonus;
    }

    public void setValue(Long value) {
    	this.value = value;
    }
	
    public boolean getHidden() {
    	return hidden;
    }
}
