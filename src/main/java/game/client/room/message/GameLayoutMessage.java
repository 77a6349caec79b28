/*
 * Mutable holder for a table layout: the seated players as SeatPosition entries, plus card groups
 * filed under the categories mauBinh, binhLung, chi1 to chi3, sapHo, sapLang and chiAt. Each field
 * is filled through its setter and stays null until then, because the no-argument constructor sets
 * nothing. toString joins every field into one bracketed line for logging.
 */
package game.client.room.message;

import game.client.room.state2.CardGroup;
import game.client.room.state2.Chi;
import game.client.room.state2.SeatPosition;

import java.util.List;

public class GameLayoutMessage extends BaseMessage {
    /**
     * Seat entries, where each SeatPosition carries an index and the cards at that seat.
     */
    private List<SeatPosition> players;
    private List<CardGroup> mauBinh;
    private List<CardGroup> binhLung;
    private List<Chi> chi1;
    private List<Chi> chi2;
    private List<Chi> chi3;
    private List<Chi> sapHo;
    /**
     * A single group, unlike the list-valued categories around it.
     */
    private CardGroup sapLang;
    private List<CardGroup> chiAt;

    public GameLayoutMessage() {
    }

    public List<SeatPosition> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<SeatPosition> players) {
        this.players = players;
    }

    public List<CardGroup> getMauBinh() {
        return this.mauBinh;
    }

    public void setMauBinh(List<CardGroup> mb) {
        this.mauBinh = mb;
    }

    public List<CardGroup> getBinhLung() {
        return this.binhLung;
    }

    public void setBinhLung(List<CardGroup> binhLung) {
        this.binhLung = binhLung;
    }

    public List<Chi> getChi1() {
        return this.chi1;
    }

    public void setChi1(List<Chi> chi1) {
        this.chi1 = chi1;
    }

    public List<Chi> getChi2() {
        return this.chi2;
    }

    public void setChi2(List<Chi> chi2) {
        this.chi2 = chi2;
    }

    public List<Chi> getChi3() {
        return this.chi3;
    }

    public void setChi3(List<Chi> chi3) {
        this.chi3 = chi3;
    }

    public List<Chi> getSapHo() {
        return this.sapHo;
    }

    public void setSapHo(List<Chi> sapHo) {
        this.sapHo = sapHo;
    }

    public CardGroup getSapLang() {
        return this.sapLang;
    }

    public void setSapLang(CardGroup sapLang) {
        this.sapLang = sapLang;
    }

    public void setChiAt(List<CardGroup> chiAt) {
        this.chiAt = chiAt;
    }

    public List<CardGroup> getChiAt() {
        return this.chiAt;
    }

    /**
     * Null fields print as the text null, so a partly filled layout still logs without error.
     */
    public String toString() {
        return "[players: " + this.players + "| maubinh: " + this.mauBinh + "| binhlung: " + this.binhLung + "| chi1: " + this.chi1 + "| chi2: " + this.chi2 + "| chi3: " + this.chi3 + "| sapHo:" + this.sapHo + "| sapLang: " + this.sapLang + "| chiAt: " + this.chiAt + "]";
    }
}
