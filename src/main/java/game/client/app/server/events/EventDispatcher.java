/*
 * A static-only class whose private constructor blocks instances. On each call it looks up
 * SicBoPanel, LoadingSpinner, Stage and SessionHistoryPanel from the global service locator and
 * routes each message type to a single panel method.
 */
package game.client.app.server.events;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.GlobalServices;
import game.client.bet.SessionHistoryPanel;
import game.client.bet.SicBoPanel;
import game.client.lobby.GameType;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.ui.dialog.LoadingSpinner;

/**
 * Hands the Tai Xiu messages from whichever screen is showing to the shared SicBoPanel. The screen
 * passes its game type, its table bet and the bets it still holds, which the panel opens with and
 * counts against the gold the user may bet.
 */
public final class EventDispatcher {

	private EventDispatcher() {
	}

	/**
	 * A round state opens the panel when it is not on a stage yet, then refreshes it. Other messages
	 * are left alone.
	 */
	public static void dispatch(Message message, GameType gameType, Long bet, Long pending) {
		ServiceLocator services = GlobalServices.getServices();
		SicBoPanel panel = services.get(SicBoPanel.class);
		if (message instanceof GameRecord) {
			// The first GameRecord hides the spinner and opens the panel. Later ones only refresh
			// it while the panel stays on a stage.
			if (panel.getStage() == null) {
				services.get(LoadingSpinner.class).hide();
				panel.open(services.get(Stage.class), gameType, bet, pending);
			}
			panel.applyRoundResult((GameRecord) message);
		} else if (message instanceof BetStatus) {
			panel.applyUpdate((BetStatus) message);
		} else if (message instanceof Settlement) {
			panel.startRoll((Settlement) message);
		} else if (message instanceof UserRankList) {
			panel.bindSession((UserRankList) message);
		} else if (message instanceof ResultTrend) {
			// The trend goes to the history panel rather than SicBoPanel, so it takes effect
			// whether or not the panel is open.
			services.get(SessionHistoryPanel.class).updateHistory(((ResultTrend) message).getScores());
		}
	}

}
