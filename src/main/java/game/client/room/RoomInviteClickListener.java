/*
 * Click handler for an opponent seat on a SamScreen. A seat that holds a player session opens the
 * shared ResultDetailPresenter for it. An empty seat leads either to a toast or to a noOp call on
 * the screen's audio.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Session;
import game.client.match.state.MatchStatus;
import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;

class RoomInviteClickListener extends ClickListener {
    final SamScreen screen;
    final PlayerCard opponent;

    RoomInviteClickListener(SamScreen samScreen, PlayerCard phomOpponentView) {
        super();
        this.screen = samScreen;
        this.opponent = phomOpponentView;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // No exception handling wraps this method, so a failure in the lookups or presenter calls
        // propagates out of clicked.
        Session session = opponent.getPlayer();
        if (session != null) {
            ResultDetailPresenter detailPresentation = screen.context.get(ResultDetailPresenter.class);
            detailPresentation.show(screen.stage);
            detailPresentation.onChanged(session);
        } else {
            // An invite needs phase WAITING and a non-null ownSeat; otherwise a 2 second
            // toast is shown.
            if (screen.phase != MatchStatus.WAITING || screen.ownSeat == null) {
                screen.toaster.showFor("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2);
            } else {
                screen.audio.noOp();
            }
        }
    }
}
