/*
 * Mutable holder for everything one login or registration request sends; the login commanders fill
 * it, encode it with PacketParser, and encrypt the bytes. Which fields are set depends on the
 * route: password routes add user name and password, registration adds the confirmation, Facebook
 * adds token and id, and only play-now and Facebook set locale. Fields a route leaves unset stay
 * null, or 0 for the numeric ones.
 */
package game.client.login;

import game.client.platform.Platform;

public class LoginPayload {
    /**
     * Set only by the Netty commander; the SmartFox commander sets loginType instead, so in
     * payloads built by the shown commanders one of the two is always null.
     */
    private AuthMethod authMethod;
    private LoginType loginType;
    private String username;
    private String password;
    private String confirmPassword;
    private long facebookId;
    private String facebookToken;
    /**
     * Both commanders fill this from PlatformInfo.getRegion, and channelId from getBuildNumber.
     */
    private String deviceId;
    private int channelId;
    private Platform clientInfo;
    private String locale;
    private String platform;
    private String deviceModel;

    public Platform getClientInfo() {
        return clientInfo;
    }
    public void setClientInfo(Platform clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setAuthMethod(AuthMethod authMethod) {
        this.authMethod = authMethod;
    }
    public LoginType getLoginType() {
        return loginType;
    }
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }
    public String getLocale() {
        return locale;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getConfirmPassword() {
        return confirmPassword;
    }
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
    public long getFacebookId() {
        return facebookId;
    }
    public void setFacebookId(long facebookId) {
        this.facebookId = facebookId;
    }
    public String getFacebookToken() {
        return facebookToken;
    }
    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelId() {
        return channelId;
    }
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public String getDeviceModel() {
        return deviceModel;
    }
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
