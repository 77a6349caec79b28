/*
 * On click, builds the UI of the context's ChatDialog, resizes it against the table stage and
 * plays the popup sound; the dialog is looked up in the context once for each call.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class PlayNowClickListener extends ClickListener {
	final MauBinhTableScreen screen;

	PlayNowClickListener(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.screen.context.get(ChatDialog.class).buildUi();
		this.screen.context.get(ChatDialog.class).resize(this.screen.stage);
		SoundPlayer.getInstance().playPopupScreenSound();
	}
}
