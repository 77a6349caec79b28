/*
 * Platform operations: device info, init by channel, login with key and token, logout, refresh and
 * token access.
 */
package game.client.platform;

public interface PlatformService {

	PlatformInfo getInfo();

	void init(String channel);

	void login(String key, String token, String appsId, long offsetTime);

	boolean isLoggedIn();

	void logout();

	void refresh();

	String getToken();

}
