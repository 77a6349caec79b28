/*
 * Shows a numeric value as a ValueActor built from the rank atlas. The constructor starts it at 1
 * in bonus mode and sizes the badge once, to fit that view.
 */
package game.client.ui.action;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.digits.MapActorFactory;
import game.client.digits.ValueActor;
import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.phom.card.CardRank;

public class CardValueBadge extends Table {
    private ValueActor view;

    public CardValueBadge(AssetManager assets) {
        CardAtlas atlas = assets.get(AssetLibrary.rankLangPath, CardAtlas.class);
        view = new MapActorFactory(atlas).create(1L);
        view.setBonus(true);
        addActor(view);
        setSize(view.getWidth(), view.getHeight());
    }

    /**
     * For U, U_DEN, U_KHAN and MOM the update is ignored, so the previous value stays on screen.
     */
    public void update(CardRank kind, Long value) {
        if (kind == CardRank.U
            || kind == CardRank.U_DEN
            || kind == CardRank.U_KHAN
            || kind == CardRank.MOM
        ) {
            return;
        }

        view.setValue(value);
    }
}
