/*
 * Sets the owning card's frame to the potIcon2 texture; PlayerCard runs it after BlinkOnTask in a
 * repeating 0.3-second loop, which makes the frame blink.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.LobbyTextures;

class BlinkOffTask implements Runnable {
    final PlayerCard owner;

    BlinkOffTask(PlayerCard playerCard) {

        this.owner = playerCard;
    }

    @Override
    public void run() {
        owner.frame.setDrawable(new TextureRegionDrawable(LobbyTextures.getInstance().potIcon2));
    }
}
