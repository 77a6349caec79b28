/*
 * Button listener whose click asks the owning HandPanel's table context to send a continue
 * message.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AutoPlayClickListener extends ClickListener{

	final HandPanel table;

	AutoPlayClickListener(HandPanel table) {
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		table.tableContext.sendContinue();
	}
}
