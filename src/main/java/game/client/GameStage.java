/*
 * Main scene2d stage built by MainGame; a back-key press resumes whatever state the game's state
 * machine currently holds and always returns true.
 */
package game.client;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.client.screen.state.BackKeyStage;

/** To override back-key event
 */
class GameStage extends BackKeyStage{
     final MainGame owner;
    
    GameStage( final MainGame owner, float width, float height, boolean keepAspect, SpriteBatch batch ) {
        super(width, height, keepAspect, batch);
        this.owner = owner;
    }

    @Override
    protected boolean onBackPressed() 
    {
        this.owner.screen.getCurrent().resume();
        return true;
    }
}
