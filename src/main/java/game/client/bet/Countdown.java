/*
 * A group that ignores touches and shows a whole-second countdown through one ValueActor.
 * setDuration starts the count, and each act call subtracts frame time and displays the truncated
 * seconds left.
 */
package game.client.bet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.assets.LobbyTextures;
import game.client.digits.SymbolActorFactory;
import game.client.digits.ValueActor;

public class Countdown extends Group {
	private float remaining;
	private ValueActor countdown = (new SymbolActorFactory(LobbyTextures.getInstance().xIcons)).create(15L);

	public Countdown(AssetManager manager) {
		this.addActor(countdown);
	}

	public void setDuration(float duration) {
		// Cộng thêm 1 giây để số đầu tiên hiển thị trọn một giây
		this.remaining = duration + 1;

		countdown.setValue((long) (int) duration);
	}

	/**
	 * Returning null lets hit tests fall through to the actors beneath the countdown.
	 */
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	public void act(float delta) {
		this.remaining -= delta;
		// Clamping at zero keeps the display at 0 and stops getRemaining from going negative.
		if (this.remaining < 0.0F) {
			this.remaining = 0.0F;
		}

		int left = (int) this.remaining;
		countdown.setValue((long) left);
	}

	public float getRemaining() {
		return this.remaining;
	}
}
