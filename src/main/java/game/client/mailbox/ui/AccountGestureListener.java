/*
 * Handles touches on one lobby actor. Pressing pulses the quick-play button. Releasing asks the
 * server for jar histories of the top rank and opens the ranking panel. Both need GameActions and
 * RankingController in screen.context before any touch.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.net.sender.request.GameActions;

class AccountGestureListener extends ActorGestureListener {
	final LobbyScreen screen;

	AccountGestureListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The button scales up by 0.1 and then back down by 0.1, 0.07 s each, so after 0.14 s it
		// is back at its starting size.
		final SequenceAction sequenceAction = Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.07f), Actions.scaleBy(-0.1f, -0.1f, 0.07f));
		screen.quickPlayButton.addAction(sequenceAction);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.context.get(GameActions.class).requestJarHistories(screen.context.get(RankingController.class).getTopRank());
		screen.context.get(RankingController.class).show(screen.stage);
	}
}
