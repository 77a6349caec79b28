/*
 * Shows the rank label image for a Numeral inside a Table. setRank turns the Numeral into a region
 * name through codes and fetches that region from the CardAtlas loaded under
 * AssetLibrary.rankLangPath. It draws the region at 90% of its pixel size and resizes the table to
 * match, so that BasePanel.showRank can centre the badge by its width and height.
 */
package game.client.chat.widget;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.AssetLibrary;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.rules.Numeral;

import java.util.HashMap;
import java.util.Map;

public class RankBadge extends Table {

    private static final Map<Numeral, String> labels;

    static {
        labels = new HashMap<Numeral, String>(4);
        labels.put(Numeral.NHAT, "nhất");
        labels.put(Numeral.NHI, "nhì");
        labels.put(Numeral.BA, "ba");
        labels.put(Numeral.BET, "bét");
        labels.put(Numeral.THUA, "Thua");
        labels.put(Numeral.TOI_TRANG, "Tới trắng");
        labels.put(Numeral.CONG, "Cóng");
    }

    private static final Map<Numeral, Color> colors;

    static {
        colors = new HashMap<Numeral, Color>(4);
        colors.put(Numeral.NHAT, Color.GREEN);
        colors.put(Numeral.NHI, Color.BLUE);
        colors.put(Numeral.BA, Color.ORANGE);
        colors.put(Numeral.BET, Color.RED);
    }

    /**
     * Region names in the rank atlas. setRank reads only this map, so a Numeral must have an entry
     * here before it can be shown.
     */
    private static final Map<Numeral, String> codes;

    static {
        codes = new HashMap<Numeral, String>(7);
        codes.put(Numeral.NHAT, "nhat");
        codes.put(Numeral.NHI, "nhi");
        codes.put(Numeral.BA, "ba");
        codes.put(Numeral.BET, "bet");
        codes.put(Numeral.THUA, "thua");
        codes.put(Numeral.CONG, "cong");
        codes.put(Numeral.TOI_TRANG, "toi_trang");
    }

    private static final Map<Numeral, Size> sizes;

    static {
        sizes = new HashMap<Numeral, Size>(7);
        sizes.put(Numeral.NHAT, new Size(42, 23));
        sizes.put(Numeral.NHI, new Size(30, 23));
        sizes.put(Numeral.BA, new Size(26, 22));
        sizes.put(Numeral.BET, new Size(32, 22));
        sizes.put(Numeral.THUA, new Size(42, 21));
        sizes.put(Numeral.CONG, new Size(50, 22));
        sizes.put(Numeral.TOI_TRANG, new Size(75, 25));
    }

    private final Image image;
    private final AssetManager assets;


    public RankBadge(AssetManager assets) {

        super();
        this.assets = assets;

        image = new Image();
        // The label image ignores hits, so a touch never stops at it.
        image.setTouchable(Touchable.disabled);
        addActor(image);


    }

    public void setRank(Numeral rank) {

        // AssetManager.get throws if the atlas is not loaded, so call this only after asset
        // loading has finished.
        TextureRegion region = assets.get(AssetLibrary.rankLangPath, CardAtlas.class).getRegion(codes.get(rank));
        image.setDrawable(new TextureRegionDrawable(region));
        // For example, a 50×25 region gives a 45×22.5 image.
        image.setSize(region.getRegionWidth() * .9f, region.getRegionHeight() * .9f);
        // The table's size changes here, so a caller must call setRank before it positions the
        // badge from its size.
        setSize(image.getWidth(), image.getHeight());
    }
}
