/*
 * Shows the waiting animation from AssetLibrary as a looping image inside a table, advancing one
 * frame every 0.05 seconds through AdvanceFrameTask.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.List;

import game.client.assets.AssetLibrary;

public class FrameAnimationTable extends Table {

    int frame = 0;
    List<TextureRegion> frames;
    final Image image;

    public FrameAnimationTable(AssetLibrary config) {
        frames = config.waitingFrames;
        image = new Image(frames.get(0));
        image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.05f),
                Actions.run(
                        new AdvanceFrameTask(this)
                ))));
        // The image ignores touches, so they land on the table, which accepts them.
        image.setTouchable(Touchable.disabled);
        setTouchable(Touchable.enabled);
        // The table takes the size of the first frame, so waitingFrames must not be empty.
        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        addActor(image);

    }

}
