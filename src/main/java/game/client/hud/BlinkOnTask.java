/*
 * Sets the owning card's frame back to potIcon1, the texture PlayerCard first builds it with; it
 * is the first half of the blink loop.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.LobbyTextures;

class BlinkOnTask implements Runnable {
    final PlayerCard owner;

    BlinkOnTask(PlayerCard playerCard) {

        this.owner = playerCard;
    }

    @Override
    public void run() {
        owner.frame.setDrawable(new TextureRegionDrawable(LobbyTextures.getInstance().potIcon1));
    }
}
