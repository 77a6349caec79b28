/*
 * Pairs each network state with a fixed int code. getCode returns that code, and the constants are
 * declared in code order from 0 to 5.
 */
package game.client.android.app;

/**
 * Network states the game is told about; the code is what NetworkChangeReceiver posts as a
 * ValueEvent, and what NetworkUtils.getNetworkType returns for the first three.
 */
enum NetworkState {
    WIFI(0),
    MOBILE_NETWORK(1),
    NOT_ONLINE(2),
    CHANGE_NETWORK(3),
    CONNECTING(4),
    ISLOST(5);

    private final int code;

    NetworkState(int code) {
        this.code = code;
    }

    int getCode() {
        return code;
    }
}
