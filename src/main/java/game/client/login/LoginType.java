/*
 * Login route codes, each with a matching string form; the SmartFox commander stores one in every
 * payload it builds.
 */
package game.client.login;

public enum LoginType {
    LOGIN_PASSWORD(1, "1"),
    LOGIN_FACEBOOK(2, "2"),
    REGISTER_PASSWORD(3, "3"),
    LOGIN_PLAYNOW(4, "4");

    private final int code;
    private final String type;

    LoginType(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }
}
