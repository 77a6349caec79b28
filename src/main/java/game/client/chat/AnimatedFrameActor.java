/*
 * Plays a looping animation from the shared AnimationAtlasHolder frame list by wrapping an Image
 * that starts on the first frame. A forever action on that image runs an
 * AnimatedFrameActorAdvancer for this actor every 0.3 seconds. act and draw forward to the image,
 * so it advances only while this actor is acted.
 */
package game.client.chat;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AnimationAtlasHolder;

import java.util.List;

public class AnimatedFrameActor extends Actor{

	final Image image;
	int frameIndex = 0;
	List<TextureRegion> frames = AnimationAtlasHolder.getInstance().frames;



	@Override
	public void setPosition(float x, float y) {
		image.setPosition(x, y);
	}



	public AnimatedFrameActor(AssetManager manager){

		setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());

		image = new Image(frames.get(0));

		image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.run(new AnimatedFrameActorAdvancer(
				this
				)))));
	}



	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Every frame is drawn at the first frame's size.
		image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
		image.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		image.act(delta);
		
	}

}
