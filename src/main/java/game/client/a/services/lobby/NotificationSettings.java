/*
 * Three nullable on/off switches for sound, vibration and notifications, held inside a
 * TableConfig. An unset switch is null, so testing one directly in an if statement throws when it
 * is unboxed.
 */
package game.client.a.services.lobby;

public class NotificationSettings {

    private Boolean sound;
    private Boolean vibration;
    private Boolean notifications;

    public Boolean getNotifications() {
        return notifications;
    }

    public void setNotifications(Boolean notifications) {
        this.notifications = notifications;
    }

    public Boolean getSound() {
        return sound;
    }

    public void setSound(Boolean sound) {
        this.sound = sound;
    }

    public Boolean getVibration() {
        return vibration;
    }

    public void setVibration(Boolean vibration) {
        this.vibration = vibration;
    }

}
