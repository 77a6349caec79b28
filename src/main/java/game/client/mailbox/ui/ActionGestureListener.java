/*
 * Listener for one game tile. Touching down pulses the tile. Releasing shows a coming-soon toast
 * when no game type is bound, joins a table directly for TX, or asks the server to select the
 * bound game.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.lobby.GameType;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

class ActionGestureListener extends ActorGestureListener {
	final LobbyScreen screen;
	final Actor actor;
	final GameType gameType;

	ActionGestureListener(LobbyScreen screen, Actor actor, GameType gameType) {
		this.screen = screen;
		this.actor = actor;
		this.gameType = gameType;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// This is the same +0.1 then -0.1 scale pulse as the other lobby buttons, 0.07 s each, so
		// the tile ends at its starting scale.
		final SequenceAction sequenceAction = Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.07f), Actions.scaleBy(-0.1f, -0.1f, 0.07f));
		actor.addAction(sequenceAction);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// A null gameType marks a tile with no game behind it, so only a 2-second toast is shown
		// and no request is sent.
		if (gameType == null) {
			screen.context.get(MessageToast.class).showFor("Game sắp ra mắt!", 2.0f);
		} else {
			// TX skips game selection and joins a table straight away; both request branches show
			// the loading spinner with 4.
			if (gameType == GameType.TX) {
				screen.context.get(GameActions.class).joinTable();
				screen.context.get(LoadingSpinner.class).show(4);
			} else {
				screen.context.get(GameActions.class).selectGame(gameType);
				screen.context.get(LoadingSpinner.class).show(4);
			}
		}
	}
}
