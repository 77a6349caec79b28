/*
 * Numeric codes for each way a client can authenticate.
 */
package game.client.login;

public enum AuthMethod {
    PASSWORD(1),
    PLAYNOW(2),
    REGISTER_PASSWORD(3),
    RECONNECT(4),
    FACEBOOK(5),
    GOOGLE(6),
    AUTO(7);

    private int code;
    AuthMethod(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    /**
     * Linear scan over values; an unknown code such as 0 or 8 returns null.
     */
    public static AuthMethod fromCode(int code) {
        for (AuthMethod authMethod : values()) {
            if (authMethod.code == code)
                return authMethod;
        }
        return null;
    }
}
