/*
 * Aggregates the per-game config objects with a start countdown and a transfer fee percent, and
 * implements Service. Each nested config is held by reference: setters store the given object and
 * getters return that same object, so changes made through it are seen by every holder of this
 * GameConfig.
 */
package game.client.config;

import game.client.a.services.Service;

public class GameConfig implements Service {
    /**
     * All nested configs stay null until their setter runs; nothing here builds default instances,
     * so the getters can return null.
     */
    private PhomConfig phomConfig;
    private SamConfig samConfig;
    private TlmnConfig tlmnConfig;
    private BacayConfig bacayConfig;
    private LiengConfig liengConfig;
    private ExtraConfig extraConfig;
    private OeConfig oeConfig;

    private MauBinhConfig mauBinhConfig;
    /**
     * Primitive, so it reads as 0 until set.
     */
    private int startGameCountdownSeconds;
    /**
     * Boxed, so getTransferFeePercent returns null until set, and callers that unbox it must check
     * for that.
     */
    private Integer transferFeePercent;


    public Integer getTransferFeePercent() {
        return transferFeePercent;
    }

    public void setTransferFeePercent(Integer transferFeePercent) {
        this.transferFeePercent = transferFeePercent;
    }

    public PhomConfig getPhomConfig() {
        return phomConfig;
    }

    public MauBinhConfig getMauBinhConfig() {
        return mauBinhConfig;
    }

    public void setMauBinhConfig(MauBinhConfig mauBinhConfig) {
        this.mauBinhConfig = mauBinhConfig;
    }

    public void setPhomConfig(PhomConfig phomConfig) {
        this.phomConfig = phomConfig;
    }

    public SamConfig getSamConfig() {
        return samConfig;
    }

    public void setSamConfig(SamConfig samConfig) {
        this.samConfig = samConfig;
    }

    public TlmnConfig getTlmnConfig() {
        return tlmnConfig;
    }

    public void setTlmnConfig(TlmnConfig tlmnConfig) {
        this.tlmnConfig = tlmnConfig;
    }

    public BacayConfig getBacayConfig() {
        return bacayConfig;
    }

    public void setBacayConfig(BacayConfig bacayConfig) {
        this.bacayConfig = bacayConfig;
    }

    public LiengConfig getLiengConfig() {
        return liengConfig;
    }

    public void setLiengConfig(LiengConfig liengConfig) {
        this.liengConfig = liengConfig;
    }

    public void setExtraConfig(ExtraConfig extraConfig) {
        this.extraConfig = extraConfig;
    }

    public OeConfig getOeConfig() {
        return oeConfig;
    }

    public void setOeConfig(OeConfig oeConfig) {
        this.oeConfig = oeConfig;
    }

    public int getStartGameCountdownSeconds() {
        return startGameCountdownSeconds;
    }

    /**
     * Takes an Integer but stores it into an int field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }

    @Override
    public String toString() {
        // Builds nine name=value parts joined by | after a GameConfig: prefix. A null nested
        // config prints as null, and the Bacay, Lieng and Oe configs print empty because their
        // toString returns an empty string.
        String first = "startGameCountdownSeconds=" + startGameCountdownSeconds;
        String second = "transferFeePercent=" + transferFeePercent;
        String third = "tlmnConfig=" + tlmnConfig;
        String fourth = "phomConfig=" + phomConfig;
        String fifth = "samConfig=" + samConfig;
        String sixth = "liengConfig=" + liengConfig;
        String seventh = "bacayConfig=" + bacayConfig;
        String eighth = "mauBinhConfig=" + mauBinhConfig;
        String ninth = "oeConfig=" + oeConfig;
        return "GameConfig:" + first + "|" + second + "|" + third + "|" + fourth + "|" + fifth + "|" + sixth + "|" + seventh + "|" + eighth + "|" + ninth;
    }

}
