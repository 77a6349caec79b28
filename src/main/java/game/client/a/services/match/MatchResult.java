package game.client.a.services.match;

/**
 * One match result entry: rank, name, stakes, win, jackpot, game id and timestamp, all nullable.
 * The natural order is by rank, and toString joins six fields with vertical bars, leaving rank
 * out.
 */
public class MatchResult implements Comparable {

    private Integer rank;
    private String name;
    private Integer stakes;
    private Integer win;
    private Integer jackpot;
    private Integer gameId;
    private Long timestamp;

    @Override
    public int compareTo(Object o) {
        return compareRank((MatchResult)o);
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStakes() {
        return stakes;
    }

    public void setStakes(Integer stakes) {
        this.stakes = stakes;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getJackpot() {
        return jackpot;
    }

    public void setJackpot(Integer jackpot) {
        this.jackpot = jackpot;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        String s1 = "name=" + name;
        String s2 = "stakes=" + stakes;
        String s3 = "win=" + win;
        // The jackpot is printed under the label jar.
        String s4 = "jar=" + jackpot;
        String s5 = "game=" + gameId;
        String s6 = "timestamp=" + timestamp;
        // With name a, stakes 10 and the rest null, this gives
        // name=a|stakes=10|win=null|jar=null|game=null|timestamp=null.
        return s1 + "|" + s2 + "|" + s3 + "|" + s4 + "|" + s5 + "|" + s6;
    }

    public int compareRank(MatchResult o) {
        // Other minus this: this at rank 1 against rank 3 gives 3 - 1 = 2, so the higher rank
        // sorts first; a null rank throws NullPointerException when unboxed.
        return o.getRank() - getRank();
    }
}
