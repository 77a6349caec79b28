/*
 * Mutable pair of nullable Integers, a seat index and a score, read and set through plain
 * accessors. Both start null until set, so callers that unbox them must set both first.
 */
package game.client.room.state2;

/**
 * One seat's score in a Mau Binh settlement list (special hand, failed arrangement, sap lang, chi
 * at): the seat index and its score in units.
 */
public class CardGroup {

    private Integer seatIndex;
    private Integer score;

    public Integer getSeatIndex() {
        return this.seatIndex;
    }

    public void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
