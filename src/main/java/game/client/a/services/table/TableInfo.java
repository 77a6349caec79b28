package game.client.a.services.table;

import game.client.lobby.Currency;

/**
 * One row of a table list. It holds the ints and flags that TableComparator sorts on, plus a
 * label, a lock flag and a Currency config. Ints default to 0 and flags to false, and the setters
 * accept any value. A fresh instance therefore has seated minus bets equal to 0, so
 * TableComparator counts it as full.
 */
public class TableInfo {

    private int points;
    private int wins;
    private boolean ready;
    private int bets;
    private int seated;
    private String label;
    private boolean locked;
    private Currency config;

    public Currency getConfig() {
        return config;
    }

    public void setConfig(Currency config) {
        this.config = config;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getBets() {
        return bets;
    }

    public void setBets(int bets) {
        this.bets = bets;
    }

    public int getSeated() {
        return seated;
    }

    public void setSeated(int seated) {
        this.seated = seated;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
