/*
 * Service wrapping one nullable Boolean, so an unset flag (null) differs from false.
 */
package game.client.a.services.connect;

import game.client.a.services.Service;

public class FeatureFlag implements Service {

    public Boolean enabled;

    public FeatureFlag() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
