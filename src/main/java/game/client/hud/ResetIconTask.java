/*
 * Restores the badge icon to the default taiXiu texture, looked up through the locator when it
 * runs; updateIcon schedules it five seconds after each icon change.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.service.ServiceLocator;
import game.client.assets.AssetLibrary;

class ResetIconTask implements Runnable {
    final DraggableBadge owner;
    final ServiceLocator context;

    ResetIconTask(DraggableBadge badge, ServiceLocator context) {

        this.owner = badge;
        this.context = context;
    }

    @Override
    public void run() {
        owner.icon.setDrawable((new TextureRegionDrawable(context.get(AssetLibrary.class).taiXiu)));
    }

}
