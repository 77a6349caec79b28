/*
 * Click handler that calls the table screen's resume method and ignores the event and the click
 * position.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueClickListener extends ClickListener {
	final MauBinhTableScreen screen;

	ContinueClickListener(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.screen.resume();
	}
}
