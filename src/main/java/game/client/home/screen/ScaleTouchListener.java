/*
 * Gesture listener for the floating panel: pressing plays a short pulse on the panel, and
 * releasing requests jar histories and opens the RankingController on the screen's stage.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.net.sender.request.GameActions;
import game.client.mailbox.ui.RankingController;

class ScaleTouchListener extends ActorGestureListener {
    final HomeScreen screen;

    ScaleTouchListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Grows by 0.1 over 0.07 s, then shrinks by the same amount, so from scale 1 it goes to
        // 1.1 and back to 1 in 0.14 s.
        screen.floatingPanel.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.07f), Actions.scaleBy(-0.1f, -0.1f, 0.07f)));
    }

    @Override
    public void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // The jar histories from the top rank on are asked for before the ranking is shown.
        screen.context.find(GameActions.class).requestJarHistories(screen.context.find(RankingController.class).getTopRank());
        screen.context.find(RankingController.class).show(screen.stage);
    }
}
