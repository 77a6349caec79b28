/*
 * One player's standing: rank, points, wins, a time value and a name. The natural order sorts by
 * points, highest first, and rank plays no part in it.
 */
package game.client.a.services.lobby;

public class PlayerRanking implements Comparable {

    private Integer rank;
    private Long points;
    private Integer wins;
    private Long time;
    private String name;

    @Override
    public int compareTo(Object o) {
        return comparePoints((PlayerRanking)o);
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public Integer getWins() {
        return wins;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reversed comparison: this at 50 points against another at 80 gives 80.compareTo(50) = 1, so
     * the higher score sorts first; a null points value on either side throws
     * NullPointerException.
     */
    public int comparePoints(PlayerRanking o) {
        return o.getPoints().compareTo(getPoints());
    }

}
