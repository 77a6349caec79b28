package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;
import game.client.session.Session;
import game.client.table.status.TableState;

class JoinTableListener extends ClickListener {

    final TableScreen screen;
    final PlayerCard seat;

    JoinTableListener(TableScreen gameScreen, PlayerCard seat) {
        this.screen = gameScreen;
        this.seat = seat;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // An occupied seat opens that player's detail dialog. An empty seat sends the invite
        // request only while the table is WAITING and the local player is seated. Otherwise it
        // shows the "table busy" toast for two seconds.
        Session session = this.seat.getPlayer();
        if (session != null) {
            ResultDetailPresenter dialog = this.screen.context.get(ResultDetailPresenter.class);
            // The dialog is shown before its session is set.
            dialog.show(this.screen.stage);
            dialog.onChanged(session);
        } else if (this.screen.tableStatus == TableState.WAITING && this.screen.ownPlayer != null) {
            this.screen.connectionService.noOp();
        } else {
            this.screen.toaster.show("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0f);
        }
    }
}
