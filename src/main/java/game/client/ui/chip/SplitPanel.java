/*
 * Actor that loops a frame animation from the shared AnimationAtlasHolder frames, drawn through an
 * inner Image that belongs to no group. A forever action swaps frames every 0.3 s through
 * FrameAdvanceRunnable, so act must pass delta on to the image or the animation stops. The frame
 * list needs at least one frame, because the first frame sets the size.
 */
package game.client.ui.chip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AnimationAtlasHolder;

import java.util.List;

public class SplitPanel extends Actor {

	final Image image;
	int frameIndex=0;
	List<TextureRegion> frames =  AnimationAtlasHolder.getInstance().frames;

	public SplitPanel(AssetManager assetManager) {
		setSize(AnimationAtlasHolder.getInstance().frames.get(0).getRegionWidth(), AnimationAtlasHolder.getInstance().frames.get(0).getRegionHeight());
		image = new Image(frames.get(0));
		// The image starts on frame 0, and the first tick after 0.3 s sets frame 0 again, so it
		// holds for about 0.6 s before frame 1 appears.
		image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f),Actions.run(new FrameAdvanceRunnable(this)))));
	}


	/**
	 * Moves only the inner image, and the actor's own x and y stay as they were.
	 */
	@Override
	public void setPosition(float x, float y) {
		image.setPosition(x,y);
	}

	/**
	 * The image has no parent, so it is drawn here directly after being resized to the first frame
	 * each time.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		image.setSize(AnimationAtlasHolder.getInstance().frames.get(0).getRegionWidth(), AnimationAtlasHolder.getInstance().frames.get(0).getRegionHeight());
		image.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		image.act(delta);
	}
}
