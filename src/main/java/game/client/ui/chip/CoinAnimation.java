/*
 * Looping coin animation built on one Image that this actor holds. Because an Actor cannot have
 * children, this actor forwards act and draw to the Image itself. A forever action runs
 * CoinFrameAdvancer every 0.3 seconds, and that class reads and updates the frames and frameIndex
 * fields shared with this one.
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

public class CoinAnimation extends Actor {

  final Image image;
  List<TextureRegion> frames;
  int frameIndex = 0;

  public CoinAnimation(AssetManager assetManager) {
    this.frames = AnimationAtlasHolder.getInstance().coinFrames;
    // The frame list must be non-empty, and the first frame fixes the size of both the actor and
    // the image.
    setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());

    this.image = new Image(frames.get(0));
    this.image.addAction(
        Actions.forever(
            Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new CoinFrameAdvancer(this))
            )
        )
    );
  }

  @Override
  public void setPosition(float x, float y) {
    // Only the inner image moves; the actor's own position stays where it was.
    this.image.setPosition(x, y);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Every frame is drawn at the first frame's size.
    this.image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
    this.image.draw(batch, parentAlpha);
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    this.image.act(delta);
  }
}
