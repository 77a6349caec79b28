/*
 * Mutable bean of four boxed Integer second counts, one per phase; each is set and read on its
 * own, with no link between them.
 */
package game.client.bacay.model.state;

/**
 * Seconds left in each timed phase of a Ba Cay round, as a room state sends them; a phase that is
 * not running stays null.
 */
public class RoundTimers {

    /**
     * Boxed so that an absent value can be told from zero. Unboxing a null into an int throws
     * NullPointerException, so check each value before doing arithmetic with it.
     */
    private Integer betSeconds;
    private Integer turnSeconds;
    private Integer revealSeconds;
    private Integer endSeconds;

    public Integer getBetSeconds() {
        return betSeconds;
    }

    public void setBetSeconds(Integer betSeconds) {
        this.betSeconds = betSeconds;
    }

    public Integer getTurnSeconds() {
        return turnSeconds;
    }

    public void setTurnSeconds(Integer turnSeconds) {
        this.turnSeconds = turnSeconds;
    }

    public Integer getRevealSeconds() {
        return revealSeconds;
    }

    public void setRevealSeconds(Integer revealSeconds) {
        this.revealSeconds = revealSeconds;
    }

    public Integer getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(Integer endSeconds) {
        this.endSeconds = endSeconds;
    }
}
