/*
 * A lazily created single holder for two regions looked up by name in a CardAtlas. loadTextures
 * overwrites both fields on each call, and readers use the public fields directly.
 */
package game.client.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;

/**
 * Regions of the common atlas used by menus and seats; null until loadTextures runs.
 */
public class MenuAtlasHolder {
    private static MenuAtlasHolder instance;
    public TextureRegion avatarRegion;
    public TextureRegion statusEnded;

    public static MenuAtlasHolder getInstance() {
        if (instance == null) {
            instance = new MenuAtlasHolder();
        }
        return instance;
    }

    public void loadTextures(CardAtlas atlas) {
        avatarRegion = atlas.findRegion("avatar_menu");
        statusEnded = atlas.findRegion("status_ended");
    }
}
