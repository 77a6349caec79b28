/*
 * Serializable service record tying a user id to a device id; only the user id can be read back.
 */
package game.client.session;

import game.client.a.services.Service;

import java.io.Serializable;

public class SessionRecord implements Service, Serializable {

	private String userId;

	private String deviceId;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

}
