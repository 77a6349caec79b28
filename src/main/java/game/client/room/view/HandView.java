/*
 * Shows one image naming a hand and supplies the label text and sound tied to each poker hand
 * rank. Each display method swaps the drawable of a single Image, sizes that image to the chosen
 * region, then resizes the group to the image so parents lay it out with the real bounds. Most
 * regions come from the CardAtlas that the AssetManager holds at AssetLibrary.rankLangPath, so
 * that atlas must be loaded before any display call; the default image comes from TaiXiuTextures
 * instead. The lookup tables are static and filled once when the class loads.
 */
package game.client.room.view;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;
import game.client.assets.AssetLibrary;
import game.client.assets.SoundManager;
import game.client.assets.TaiXiuTextures;
import game.client.poker.hand.HandRank;
import game.client.poker.hand.HandType;

import java.util.HashMap;
import java.util.Map;

public class HandView extends Group {
    /**
     * Maps HandType to an atlas region name for special hands. NHAT_DIEM_DEN and NHAT_DIEM_HONG
     * share one region.
     */
    private static final Map<HandType, String> specialHandNames = new HashMap(10);
    /**
     * Maps HandRank to the atlas region name used by setHandType.
     */
    private static final Map<HandRank, String> handTypeImages;
    /**
     * Maps HandRank to a Sound, read from SoundManager once at class load, so later changes to
     * SoundManager's fields are not picked up.
     */
    private static final Map<HandRank, Sound> handTypeSounds;
    /**
     * Maps HandRank to the label text that getHandTypeLabel returns.
     */
    private static final Map<HandRank, String> handTypeLabels;
    private final AssetManager assets;
    private final Image image;

    public HandView(AssetManager assets) {
        this.assets = assets;
        this.image = new Image();
        // The image is the group's only child, so the group's size can simply mirror it.
        this.addActor(this.image);
    }

    public void setHandType(HandRank handRank) {
        // Drawn at the region's native size, so a 120x40 region gives a 120x40 image and group.
        TextureRegion region = this.assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion(handTypeImages.get(handRank));
        this.image.setDrawable(new TextureRegionDrawable(region));
        this.image.setSize((float)region.getRegionWidth(), (float)region.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public String getHandTypeLabel(HandRank handRank) {
        return handTypeLabels.get(handRank);
    }

    public Sound getHandTypeSound(HandRank handRank) {
        return handTypeSounds.get(handRank);
    }

    public void setSpecialHand(HandType handType) {
        // Special hands are drawn at 90 percent size: a 200x80 region becomes a 180x72 image and
        // group.
        TextureRegion region = this.assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion(specialHandNames.get(handType));
        this.image.setDrawable(new TextureRegionDrawable(region));
        this.image.setSize(0.9F * (float)region.getRegionWidth(), 0.9F * (float)region.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void setDragonHand() {
        // A fixed region, scaled to 90 percent like the special hands.
        TextureRegion region = this.assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion("binh_lung");
        this.image.setDrawable(new TextureRegionDrawable(region));
        this.image.setSize(0.9F * (float)region.getRegionWidth(), 0.9F * (float)region.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void setThreeSectionHand() {
        // Also a fixed region at 90 percent scale.
        TextureRegion region = this.assets.get(AssetLibrary.rankLangPath, CardAtlas.class).findRegion("sap_ca_3_chi");
        this.image.setDrawable(new TextureRegionDrawable(region));
        this.image.setSize(0.9F * (float)region.getRegionWidth(), 0.9F * (float)region.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void setDefaultCard() {
        // Uses the arrangedText region from TaiXiuTextures at full size instead of the rank atlas.
        this.image.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().arrangedText));
        this.image.setSize((float)TaiXiuTextures.getInstance().arrangedText.getRegionWidth(), (float)TaiXiuTextures.getInstance().arrangedText.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    public void setChi2Hand(HandRank handRank) {
        // The atlas is fetched once here because up to three region names are tried below.
        CardAtlas atlas = this.assets.get(AssetLibrary.rankLangPath, CardAtlas.class);
        TextureRegion region;
        // Only full house, straight flush and four of a kind map to a chi2 region here, and each
        // is drawn at native size.
        if(handRank == HandRank.FULL_HOUSE) {
            region = atlas.findRegion("cu_lu_chi2");
        } else if(handRank == HandRank.STRAIGHT_FLUSH) {
            region = atlas.findRegion("thung_pha_sanh_chi2");
        } else if(handRank == HandRank.FOUR_OF_A_KIND) {
            region = atlas.findRegion("tu_quy_chi2");
        } else {
            region = null;
        }

        this.image.setDrawable(new TextureRegionDrawable(region));
        this.image.setSize((float)region.getRegionWidth(), (float)region.getRegionHeight());
        this.setSize(this.image.getWidth(), this.image.getHeight());
    }

    static {
        // Region names are keyed by HandType, so each type needs exactly one entry even when two
        // types share a name.
        specialHandNames.put(HandType.DOI_5_XAM_1, "sam_chi_cuoi");
        specialHandNames.put(HandType.DONG_HOA, "13_cay_dong_mau");
        specialHandNames.put(HandType.LUC_PHE_BON, "luc_phe_bon");
        specialHandNames.put(HandType.NHAT_DIEM_DEN, "12_cay_dong_mau");
        specialHandNames.put(HandType.NHAT_DIEM_HONG, "12_cay_dong_mau");
        specialHandNames.put(HandType.RONG_CUON, "rong_cuon");
        specialHandNames.put(HandType.SANH_3, "3_cai_sanh");
        specialHandNames.put(HandType.THUNG_3, "3_cai_thung");
        specialHandNames.put(HandType.SANH_RONG, "sanh_rong");
        handTypeImages = new HashMap(10);
        handTypeImages.put(HandRank.FLUSH, "thung");
        handTypeImages.put(HandRank.FOUR_OF_A_KIND, "tu_quy");
        handTypeImages.put(HandRank.FULL_HOUSE, "cu_lu");
        handTypeImages.put(HandRank.HIGH_CARD, "mau_thau");
        handTypeImages.put(HandRank.ONE_PAIR, "doi");
        handTypeImages.put(HandRank.STRAIGHT, "sanh");
        handTypeImages.put(HandRank.STRAIGHT_FLUSH, "thung_pha_sanh");
        handTypeImages.put(HandRank.THREE_OF_A_KIND, "sam_co");
        handTypeImages.put(HandRank.TWO_PAIR, "thu");
        handTypeSounds = new HashMap(10);
        // Each Sound is taken from the SoundManager singleton at this moment, so that singleton
        // must have its sounds ready before HandView is first used.
        handTypeSounds.put(HandRank.FLUSH, SoundManager.getInstance().thungSound);
        handTypeSounds.put(HandRank.FOUR_OF_A_KIND, SoundManager.getInstance().tuQuySound);
        handTypeSounds.put(HandRank.FULL_HOUSE, SoundManager.getInstance().culuSound);
        handTypeSounds.put(HandRank.HIGH_CARD, SoundManager.getInstance().mauThauSound);
        handTypeSounds.put(HandRank.ONE_PAIR, SoundManager.getInstance().doiSound);
        handTypeSounds.put(HandRank.STRAIGHT, SoundManager.getInstance().sanhSound);
        handTypeSounds.put(HandRank.STRAIGHT_FLUSH, SoundManager.getInstance().thungPhaSanhSound);
        handTypeSounds.put(HandRank.THREE_OF_A_KIND, SoundManager.getInstance().samChiSound);
        handTypeSounds.put(HandRank.TWO_PAIR, SoundManager.getInstance().thuSound);
        handTypeLabels = new HashMap(10);
        // Labels are plain display text keyed by the same ranks as the images and sounds.
        handTypeLabels.put(HandRank.FLUSH, "Thùng");
        handTypeLabels.put(HandRank.FOUR_OF_A_KIND, "Tứ quý");
        handTypeLabels.put(HandRank.FULL_HOUSE, "Cù lũ");
        handTypeLabels.put(HandRank.HIGH_CARD, "M\u00e2\u1ee5 thầu");
        handTypeLabels.put(HandRank.ONE_PAIR, "Đôi");
        handTypeLabels.put(HandRank.STRAIGHT, "Sảnh");
        handTypeLabels.put(HandRank.STRAIGHT_FLUSH, "Thùng phá sảnh");
        handTypeLabels.put(HandRank.THREE_OF_A_KIND, "Sám cô");
        handTypeLabels.put(HandRank.TWO_PAIR, "Thú");
    }
}
