/*
 * Message wrapping a single Reservation config, which is null until setConfig is called.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.a.services.lobby.Reservation;

public class ConfigEvent implements Message {
	private Reservation config;
	
    public Reservation getConfig() {
        return config;
    }
    
    public void setConfig(Reservation config) {
        this.config = config;
    }
	
}
