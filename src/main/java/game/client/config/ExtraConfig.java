/*
 * Stores optional min and max level bounds and an enabled flag that starts false; only the level
 * bounds have setters.
 */
package game.client.config;

public class ExtraConfig {
    private Integer minLevel;
    private Integer maxLevel;
    private boolean enabled = false;

    public void setMinLevel(Integer minLevel) {
        this.minLevel = minLevel;
    }

    public void setMaxLevel(Integer maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public String toString() {
        return "";
    }
}
