/*
 * Settings of one game table: player limits, bet, turn time, descriptive strings, level, ping, two
 * flags and nested notification settings. Every field is a nullable wrapper or reference, so an
 * unset value reads as null, not zero or false. Nothing here checks that minPlayers is at most
 * maxPlayers or that any number is positive.
 */
package game.client.a.services.lobby;

public class TableConfig {

    private Integer minPlayers;
    private Integer maxPlayers;
    private Integer bet;
    private Integer turnTime;
    private String name;
    private String description;
    private String host;
    private Integer level;
    private Integer ping;
    /**
     * Three-state flags; readers must handle null, because unboxing one in a condition throws.
     */
    private Boolean ranked;
    private Boolean hidden;
    /**
     * Nested settings object, shared by reference with whoever passed it to setNotifications.
     */
    private NotificationSettings notifications;

    /**
     * Leaves every field null; configure the table through the setters.
     */
    public TableConfig() {

    }

    public Boolean getRanked() {
        return ranked;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setRanked(Boolean ranked) {
        this.ranked = ranked;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setMinPlayers(Integer minPlayers) {
        this.minPlayers = minPlayers;
    }

    public Integer getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setBet(Integer bet) {
        this.bet = bet;
    }

    public Integer getTurnTime() {
        return turnTime;
    }

    public void setTurnTime(Integer turnTime) {
        this.turnTime = turnTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setPing(Integer ping) {
        this.ping = ping;
    }

    public NotificationSettings getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationSettings notifications) {
        this.notifications = notifications;
    }

}
