package game.client.a.services.lobby;

/**
 * Groups a settings object, a rules object and a SeatList roster; GameState holds it, and all
 * three stay null until their setters run.
 */
public class SessionSetup {

    private RewardDraft settings;
    private RewardPatch rules;
    private SeatList roster;

    public SessionSetup() {

    }

    public void setSettings(RewardDraft settings) {
        this.settings = settings;
    }

    public void setRules(RewardPatch rules) {
        this.rules = rules;
    }

    public void setRoster(SeatList roster) {
        this.roster = roster;
    }
}
