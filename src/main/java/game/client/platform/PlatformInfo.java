package game.client.platform;

import com.badlogic.gdx.utils.Base64Coder;

import game.client.config2.ServerConfig;

/**
 * Client and platform settings, each field set on its own with no checks.
 */
public class PlatformInfo {

	private String clientId;

	private String clientSecret;

	private String region;

	/**
	 * Defaults to 0 until a build number is set.
	 */
	private int buildNumber;

	private Platform platform;

	private String channel;

	private String packageName;

	public String getPackageName() {
		return this.packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Platform getPlatform() {
		return this.platform;
	}

	/** The platform, under the name the payment and support listeners read it by. */
	public Platform getCode() {
		return this.platform;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return this.clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getRegion() {
		return this.region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getBuildNumber() {
		return this.buildNumber;
	}

	public void setBuildNumber(int buildNumber) {
		this.buildNumber = buildNumber;
	}

	public String getChannel() {
		return this.channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	private String serial;

	private String operator;

	/** The device id is the region the server lists and logins are asked for. */
	public void setDeviceId(String deviceId) {
		this.region = deviceId;
	}

	public String getDeviceId() {
		return this.region;
	}

	/** The device model travels as the client secret. */
	public void setModel(String model) {
		this.clientSecret = model;
	}

	/** The account e-mail is the channel: the play-now login name. */
	public void setEmail(String email) {
		this.channel = email;
	}

	/** The app's version code is its build number. */
	public void setVersionCode(int versionCode) {
		this.buildNumber = versionCode;
	}

	public int getVersion() {
		return this.buildNumber;
	}

	public String getSerial() {
		return this.serial;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getCarrier() {
		return this.operator;
	}

	public String getEnvironment() {
		return ServerConfig.environment;
	}

	public String getServerAddress() {
		return Base64Coder.decodeString(ServerConfig.metaUrl);
	}
}
