package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.chat.PlayerCard;

/**
 * Always shows the game-state view on the board's stage on click. It then either hides a visible
 * overlay or, when the overlay is hidden, passes this menu card's player to the view.
 */
class ToggleMenuClickListener extends ClickListener {
    final PlayerCard menu;
    final HandSelectionPanel board;

    ToggleMenuClickListener(HandSelectionPanel board, PlayerCard menu) {
        this.board = board;
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (board.overlay.isVisible()) {
            board.gameState.show(board.getStage());
            board.overlay.setVisible(false);
        } else {
            board.gameState.show(board.getStage());
            board.gameState.onChanged(menu.getPlayer());
        }
    }
}
