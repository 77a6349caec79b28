/*
 * Actor that loops through the shared animation frames. It draws an inner Image, and a
 * FrameAdvancer swaps that image to the next frame every 0.3 seconds. The frame list from
 * AnimationAtlasHolder must hold at least one frame before construction, because the size and the
 * first image both come from frame 0.
 */
package game.client.match.widget;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AnimationAtlasHolder;

import java.util.List;

public class AnimatedImage extends Actor {

	int index=0;
	List<com.badlogic.gdx.graphics.g2d.TextureRegion> frames = AnimationAtlasHolder.getInstance().frames;

	final Image image;

	public AnimatedImage(AssetManager assets) {
		setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
		image = new Image(frames.get(0));
		// This action only advances because act forwards delta to the inner image; if that call
		// were removed, the frame would never change.
		image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new FrameAdvancer(this)))));
	}

	@Override
	public void setPosition(float x, float y) {
		// Only the inner image moves here; the actor's own x and y are left unchanged.
		image.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The size is reset to frame 0's on every draw, so every frame is drawn at frame 0's width
		// and height.
		image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
		image.draw(batch, parentAlpha);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		image.act(delta);
	}
}
