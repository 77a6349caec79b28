/*
 * Record of one player in a seat, ordered by seat number ascending through compareTo. The two full
 * constructors fill different subsets. One sets the Currency engine and leaves wins, losses and
 * draws at zero. The other sets those counts and leaves engine null. Tag is only set through
 * setTag.
 */
package game.client.a.services.lobby;

import game.client.lobby.Currency;

public class GameSession implements Comparable {
    private String tag;
    private int seat;
    private String nickname;
    private String avatar;
    private Long joinTime;
    private int wins;
    private int losses;
    private int draws;
    private Currency engine;

    @Override
    public int compareTo(Object o) {
        return compareSeat((GameSession)o);
    }

    public Currency getEngine() {
        return engine;
    }

    public GameSession() {

    }

    public GameSession(int seat, String nickname, String avatar, Long joinTime, Currency engine) {
        this.seat = seat;
        this.nickname = nickname;
        this.avatar = avatar;
        this.joinTime = joinTime;
        this.engine = engine;
    }

    public GameSession(int seat, String nickname, String avatar, Long joinTime, int wins, int losses, int draws) {
        this.seat = seat;
        this.nickname = nickname;
        this.avatar = avatar;
        this.joinTime = joinTime;
        this.wins = wins;
        this.losses = losses;
        this.draws = draws;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSeat() {
        return seat;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getJoinTime() {
        return joinTime;
    }

    /**
     * Sign comes from subtraction: seat 2 against seat 5 gives -3, so seat 2 sorts first; this
     * holds while the difference fits in an int.
     */
    public int compareSeat(GameSession o) {
        return getSeat() - o.getSeat();
    }

}
