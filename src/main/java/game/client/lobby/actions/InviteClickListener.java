/*
 * Click handler for an opponent seat on a PhomTableScreen. An occupied seat opens the shared
 * ResultDetailPresenter for that player's session. An empty seat either shows a two-second toast
 * or calls noOp on the screen's gameSession, depending on the table state.
 */
package game.client.lobby.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Session;
import game.client.phom.state.GameState;
import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;

class InviteClickListener extends ClickListener {
    final PhomTableScreen screen;
    final PlayerCard opponent;

    InviteClickListener(PhomTableScreen phomTableScreen, PlayerCard phomOpponentView) {
        super();
        this.screen = phomTableScreen;
        this.opponent = phomOpponentView;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Any exception from the context lookups or presenter calls is printed and swallowed, so
        // it never leaves clicked.
        try {
            Session session = opponent.getPlayer();
            if (session != null) {
                ResultDetailPresenter detailPresentation = screen.context.get(ResultDetailPresenter.class);
                detailPresentation.show(screen.stage);
                detailPresentation.onChanged(session);
            } else {
                // Only a WAITING table with a non-null localPlayer reaches the noOp call; any
                // other state, or a null localPlayer, gets the toast.
                if (screen.state != GameState.WAITING || screen.localPlayer == null) {
                    screen.toaster.show("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2f);
                } else {
                    screen.gameSession.noOp();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
