/*
 * Lists the game's sound effects as enum constants. Each constant pairs a relative audio path
 * under s/ with Sound.class as the asset type to load it as.
 */
package game.client.assets;

import com.badlogic.gdx.audio.Sound;

public enum  SoundEffect {

    /**
     * Every constant passes Sound.class as its asset class, so only the path differs from one
     * constant to the next.
     */
    SOUND_DICE_SHAKE("s/dice_shake.mp3", Sound.class),
    SOUND_CHIP("s/chip.mp3", Sound.class),
    SOUND_PICK_CARD("s/phom_rut_bai.mp3", Sound.class),
    SOUND_REVEAL_CARD("s/phom_ha_bai.mp3", Sound.class),
    SOUND_TAKEN_CARD("s/an_quan.mp3", Sound.class),
    SOUND_BLIND_CHANGED("s/blind_changed.mp3", Sound.class),
    SOUND_CARD_FLIP("s/card_flip.mp3", Sound.class),
    SOUND_READY("s/ready.mp3", Sound.class),
    SOUND_CHANGE_SCREEN("s/change_screen.mp3", Sound.class),
    SOUND_POPUP_SCREEN("s/pop.mp3", Sound.class),
    SOUND_CHAT("s/chat.mp3", Sound.class),

    SOUND_THROW_CARD("s/danh_bai.mp3", Sound.class),
    SOUND_DEAL_CARD("s/deal_card.mp3", Sound.class),
    SOUND_KOIN_OUT("s/koin_out.mp3", Sound.class),
    SOUND_REVEAL_PHOM("s/haphom.mp3", Sound.class),
    SOUND_SEND_PHOM("s/guibai.mp3", Sound.class),
    SOUND_DEAL_3("s/sound_deal_3.mp3", Sound.class),
    SOUND_DEAL_10("s/sound_deal_10.mp3", Sound.class),
    SOUND_DEAL_13("s/sound_deal_13.mp3", Sound.class),

    SOUND_WIN("s/win.mp3", Sound.class),
    SOUND_CLOCK("s/clock.mp3", Sound.class),

    /**
     * From here to the end the constants carry no SOUND_ prefix, but their paths still sit under
     * s/ like the rest.
     */
    THUA_SO_CHI("s/thua_sochi.mp3", Sound.class),
    THANG_SO_CHI("s/thang_sochi.mp3", Sound.class),
    BAT_SAP_NAY("s/batsapnay_01.mp3", Sound.class),
    BINH_LUNG("s/BinhLung_01.mp3", Sound.class),
    MAU_BINH("s/MauBinh_01.mp3", Sound.class),
    SAP_ROI("s/saproi_01.mp3", Sound.class),
    THUA_FINISH("s/Thua_finish.mp3", Sound.class),
    THANG_FINISH("s/Thang_finish.mp3", Sound.class),
    CULU("s/xepbai_culu_01.mp3", Sound.class),
    CULU_HAICHI("s/xepbai_culuhaichi_01.mp3", Sound.class),
    DOI("s/xepbai_doi_01.mp3", Sound.class),
    MAUTHAU("s/xepbai_mauthau_01.mp3", Sound.class),
    SAMCHI("s/xepbai_samchi_01.mp3", Sound.class),
    SANH("s/xepbai_sanh_01.mp3", Sound.class),
    THU("s/xepbai_thu_01.mp3", Sound.class),
    THUNG("s/xepbai_thung_01.mp3", Sound.class),
    THUNG_PHA_SANH("s/xepbai_thungphasanh_01.mp3", Sound.class),
    TU_QUY("s/xepbai_tuquy_01.mp3", Sound.class);

    /**
     * The relative path given to the constant; for example, SOUND_CHIP holds "s/chip.mp3". It is
     * public and final, so callers read it straight off the constant.
     */
    public final String soundPath;
    /**
     * A raw Class value, which is Sound.class for each constant declared above.
     */
    private final Class soundClass;

    /**
     * Stores both arguments unchanged. Enum constructors are implicitly private, so the explicit
     * modifier changes nothing.
     */
    private SoundEffect(String path, Class assetClass) {
        soundPath = path;
        soundClass = assetClass;
    }
}
