package game.client.a.services.lobby;

import game.client.session.DailyRewards;

/**
 * Wraps one DailyRewards detail object, null until setDetail.
 */
public class RoundInfo {

    private DailyRewards detail;

    public DailyRewards getDetail() {
        return detail;
    }

    public void setDetail(DailyRewards detail) {
        this.detail = detail;
    }

}
