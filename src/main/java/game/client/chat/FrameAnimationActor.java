/*
 * Loops the shared atlas animation frames on an inner Image that is not a child of this actor, so
 * this actor has to forward act and draw to it by hand.
 */
package game.client.chat;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import game.client.assets.AnimationAtlasHolder;

public class FrameAnimationActor extends Actor {

    int frame = 0;
    /**
     * Shared list from the singleton holder; it must hold at least one frame, because the
     * constructor reads index 0.
     */
    List<TextureRegion> frames = AnimationAtlasHolder.getInstance().frames;
    final Image image;

    public FrameAnimationActor(AssetManager assets) {
        image = new Image(frames.get(0));
        image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f),
                Actions.run(
                        new AdvanceActorFrameTask(this)
                ))));
        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the inner image moves; this actor's own position is left unchanged.
        image.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        image.act(delta);
    }

}
