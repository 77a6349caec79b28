/*
 * Shows the label image for a CardRank, taken from the rank atlas. Static tables keyed by rank
 * hold a display name, a color, an atlas region name and a CardSize. setCardKind looks up the
 * region name, draws that region at 90 percent of its size and sizes the badge to match.
 */
package game.client.ui.action;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.phom.card.CardRank;

public class CardBadge extends Table {
// BA, BET, HOA, MOM, NHAT, NHI, THUA, U

    private final static Map<CardRank, String> vietnameseNames = new HashMap<CardRank, String>();

    static {
        // Display names with diacritics, one for each rank, including the two U variants.
        vietnameseNames.put(CardRank.BA, "ba");
        vietnameseNames.put(CardRank.BET, "bét");
        vietnameseNames.put(CardRank.HOA, "hòa");
        vietnameseNames.put(CardRank.MOM, "móm");
        vietnameseNames.put(CardRank.NHAT, "nhất");
        vietnameseNames.put(CardRank.NHI, "nhì");
        vietnameseNames.put(CardRank.THUA, "thua");
        vietnameseNames.put(CardRank.U, "ù");
        vietnameseNames.put(CardRank.U_DEN, "ù đền");
        vietnameseNames.put(CardRank.U_KHAN, "ù khan");

    }

    private final static Map<CardRank, Color> colors = new HashMap<CardRank, Color>();

    static {
        // Several ranks share a color; for example BET, MOM, THUA and U_DEN all map to red.
        colors.put(CardRank.BA, Color.ORANGE);
        colors.put(CardRank.BET, Color.RED);
        colors.put(CardRank.HOA, Color.BLUE);
        colors.put(CardRank.MOM, Color.RED);
        colors.put(CardRank.NHAT, Color.GREEN);
        colors.put(CardRank.NHI, Color.YELLOW);
        colors.put(CardRank.THUA, Color.RED);
        colors.put(CardRank.U, Color.GREEN);
        colors.put(CardRank.U_DEN, Color.RED);
        colors.put(CardRank.U_KHAN, Color.GREEN);
    }

    /**
     * Region names in the atlas loaded at AssetLibrary.rankLangPath, in ASCII with underscores for
     * the U variants.
     */
    private final static Map<CardRank, String> assetNames = new HashMap<CardRank, String>(7);

    static {
        assetNames.put(CardRank.BA, "ba");
        assetNames.put(CardRank.BET, "bet");
        assetNames.put(CardRank.HOA, "hoa");
        assetNames.put(CardRank.MOM, "mom");
        assetNames.put(CardRank.NHAT, "nhat");
        assetNames.put(CardRank.NHI, "nhi");
        assetNames.put(CardRank.THUA, "thua");
        assetNames.put(CardRank.U, "u");
        assetNames.put(CardRank.U_DEN, "u_den");
        assetNames.put(CardRank.U_KHAN, "u_khan");
    }

    /**
     * Width and height for each rank; HOA has no entry, so looking it up returns null.
     */
    private final static Map<CardRank, CardSize> sizes = new HashMap<CardRank, CardSize>(7);

    static {
        sizes.put(CardRank.NHAT, new CardSize(42, 23));
        sizes.put(CardRank.NHI, new CardSize(30, 23));
        sizes.put(CardRank.BA, new CardSize(26, 22));
        sizes.put(CardRank.BET, new CardSize(32, 22));
        sizes.put(CardRank.THUA, new CardSize(42, 21));
        sizes.put(CardRank.MOM, new CardSize(43, 22));
        sizes.put(CardRank.U, new CardSize(23, 36));
        sizes.put(CardRank.U_DEN, new CardSize(49, 25));
        sizes.put(CardRank.U_KHAN, new CardSize(60, 25));
    }

    private final Image image;
    private final AssetManager assets;

    /**
     * The image has no drawable and no size until setCardKind is called.
     */
    public CardBadge(AssetManager assets) {
        this.assets = assets;

        this.image = new Image();
        addActor(image);
    }

    /**
     * The atlas must already be loaded in the AssetManager, which throws otherwise. Each call sets
     * a new drawable. Example: a 50 by 30 region becomes a 45 by 27 image, and the badge takes the
     * same size.
     */
    public void setCardKind(CardRank kind) {
        final TextureRegion region = assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion(assetNames.get(kind));
        image.setDrawable(new TextureRegionDrawable(region));
        image.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
        setSize(image.getWidth(), image.getHeight());
    }

}
