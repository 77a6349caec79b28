/*
 * A click sends the ready command through the panel's commands object; nothing else happens here.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SortClickListener extends ClickListener {
	final ReportPanel table;
	SortClickListener(ReportPanel t){
		this.table = t;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		table.commands.sendReady();
	}

}
