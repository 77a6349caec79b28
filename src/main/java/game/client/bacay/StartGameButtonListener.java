/*
 * Click handler that opens the chat dialog: it builds the dialog's UI, sizes it to the table's
 * stage and plays the popup sound.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class StartGameButtonListener extends ClickListener {
    final BacayTable table;

    StartGameButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.table.context.get(ChatDialog.class).buildUi();
        this.table.context.get(ChatDialog.class).resize(this.table.stage);
        SoundPlayer.getInstance().playPopupScreenSound();
    }
}
