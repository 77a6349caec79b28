/*
 * One row of the lobby list, made of five nullable strings set one at a time. The description can
 * be set but not read back here. Equality is identity because equals is not overridden, so entries
 * with the same name or code stay separate.
 */
package game.client.a.services.lobby;

public class LobbyEntry {
    private String name;
    private String code;
    private String region;
    private String status;
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
