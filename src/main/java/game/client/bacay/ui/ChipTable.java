/*
 * Table wrapping one ValueActor built by MapActorFactory from the atlas at
 * AssetLibrary.rankLangPath; setValue forwards the value to that actor.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.digits.MapActorFactory;
import game.client.digits.ValueActor;

public class ChipTable extends Table {

    private ValueActor chip;

    public ChipTable(AssetManager assets, boolean isSmall) {
        // The atlas must already be loaded in the AssetManager, since get fails for an asset that
        // is not loaded.
        CardAtlas atlas = assets.get(AssetLibrary.rankLangPath, CardAtlas.class);

        MapActorFactory factory = new MapActorFactory(atlas);

        chip = factory.create(1L);
        chip.setBonus(true);
        addActor(chip);

        // The size is taken before the 0.7 scale, so a small table keeps full-size bounds while
        // the chip draws at 70%.
        setSize(chip.getWidth(), chip.getHeight());
        if(isSmall) {
            chip.setScale(0.7f);
        }
    }

    public void setValue(Long value) {
        chip.setValue(value);
    }
}
